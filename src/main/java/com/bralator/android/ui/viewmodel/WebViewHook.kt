package com.bralator.android.ui.viewmodel

/**
 * A page URL that the web screen handles itself: when the page navigates to a URL that [regex]
 * matches, the URL is not loaded and [event] is handed to the screen.
 */
data class WebViewHook(
    val regex: Regex,
    val event: WebViewHookEvent,
)
