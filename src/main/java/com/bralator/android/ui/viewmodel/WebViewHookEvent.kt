package com.bralator.android.ui.viewmodel

import java.io.Serializable

/**
 * What a [WebViewHook] asks its screen to do.
 */
sealed class WebViewHookEvent {
    /** Open [clazz] with [value] as its extra [key]. */
    data class Target(
        val clazz: Class<*>,
        val key: String,
        val value: Serializable,
    ) : WebViewHookEvent()

    /** The page's task ended, or did not. */
    data class Result(val success: Boolean) : WebViewHookEvent()
}
