package com.bralator.android.util

import com.bralator.android.app.BuildConfig

object NetUtils {
    /** The API's host name. */
    @JvmStatic
    fun getApiEndPoint(): String = BuildConfig.API_ENDPOINT
}
