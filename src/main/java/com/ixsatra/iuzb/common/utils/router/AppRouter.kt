package com.ixsatra.iuzb.common.utils.router

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.billy.cc.core.component.CC

object AppRouter {

    /**
     * The find page (recommend feed) of the user component, with empty arguments.
     */
    @JvmStatic
    fun getFindFragment(): Fragment? {
        val fragment = CC.obtainBuilder("cpt_user").setActionName("a_get_fg")
            .addParam("kpm", "find").build().call().getDataItem<Fragment>("dt_find_fg")
        fragment?.arguments = Bundle()
        return fragment
    }
}
