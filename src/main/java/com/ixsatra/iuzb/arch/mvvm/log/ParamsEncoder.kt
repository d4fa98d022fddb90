/*
 * Passes the context and parameter string to Encrypt's makeKey and returns the string it produces.
 */
package com.ixsatra.iuzb.arch.mvvm.log

import android.content.Context
import com.lib.iu.Encrypt

object ParamsEncoder {

    fun encode(context: Context, params: String): String {
        return Encrypt.getInstance().makeKey(context, params, "", 0)
    }

}
