package com.bralator.android.ui

import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bralator.android.core.MfPreferences
import com.bralator.android.ui.viewmodel.WebViewHook
import com.bralator.android.ui.viewmodel.WebViewViewModel

/**
 * Shows the page that [WebViewIntentBuilderBase] put into the intent. A navigation to a URL that one
 * of [webViewHooks] matches is not loaded: the hook goes to [viewModel]'s hook instead.
 */
abstract class TwoStepWebViewActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_JAVASCRIPT_ENABLED = "extra_javascript_enabled"
    }

    open var webViewHooks: Array<WebViewHook> = emptyArray()

    protected val viewModel: WebViewViewModel by lazy { ViewModelProvider(this)[WebViewViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        // Logged in means sign-in, which lies outside this code, has stored its access token.
        if (!MfPreferences.isLoggedIn()) {
            clearSessionIfNotLoggedIn()
            if (isLoginRequired()) {
                finish()
                return
            }
        }
        webView.settings.javaScriptEnabled = intent.getBooleanExtra(EXTRA_JAVASCRIPT_ENABLED, false)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val hook = webViewHooks.firstOrNull { it.regex.matches(request.url.toString()) } ?: return false
                viewModel.hook.send(hook)
                return true
            }
        }
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    open fun isLoginRequired(): Boolean {
        return true
    }

    open fun clearSessionIfNotLoggedIn() {
        CookieManager.getInstance().removeSessionCookies(null)
    }
}
