/*
 * Collects a page URL and a JavaScript flag, then packs them into an intent for activity class T
 * under TwoStepWebViewActivity's extra keys. start launches that intent from the stored context.
 * Each setter returns the builder, so calls chain.
 */
package com.bralator.android.ui

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Builds the intent that opens web screen [T] on a page.
 */
open class WebViewIntentBuilderBase<T : Activity>(
    private val context: Context,
    private val clazz: Class<T>,
) {
    private var url: String? = null
    private var javaScriptEnabled = false

    fun setUrl(url: String): WebViewIntentBuilderBase<T> = apply { this.url = url }

    fun setJavaScriptEnabled(enabled: Boolean): WebViewIntentBuilderBase<T> = apply { javaScriptEnabled = enabled }

    fun get(): Intent = Intent(context, clazz)
        .putExtra(TwoStepWebViewActivity.EXTRA_URL, url)
        .putExtra(TwoStepWebViewActivity.EXTRA_JAVASCRIPT_ENABLED, javaScriptEnabled)

    fun start() {
        context.startActivity(get())
    }
}
