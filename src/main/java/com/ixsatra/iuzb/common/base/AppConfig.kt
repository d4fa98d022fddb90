package com.ixsatra.iuzb.common.base

import android.content.Context

/**
 * The app context and file provider authority of AppGlobalState, under the names some screens
 * read them by.
 */
object AppConfig {
    val context: Context
        get() = AppGlobalState.appContext

    val fileProviderAuthority: String
        get() = AppGlobalState.fileProviderAuthority
}
