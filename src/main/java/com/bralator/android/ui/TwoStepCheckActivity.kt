/*
 * Shows the two-step verification web page in a web view and turns the page's final redirects into
 * result screens. start records a flag in preferences, then launches the activity through
 * IntentBuilder, which sets the URL and enables JavaScript. Each entry in webViewHooks pairs a URL
 * pattern with a Target event, and onCreate observes the view model's hook events and opens the
 * named activity with the given extra.
 */
package com.bralator.android.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bralator.android.app.BuildConfig
import com.bralator.android.core.MfPreferences
import com.bralator.android.ui.viewmodel.WebViewHook
import com.bralator.android.ui.viewmodel.WebViewHookEvent
import com.bralator.android.util.NetUtils

/**
 * 2段階認証Web画面表示Activity
 */
class TwoStepCheckActivity : TwoStepWebViewActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The flag is written before the launch, so it is already set by the time the activity
            // starts.
            MfPreferences.setBoolean("pref_key_do_two_step_check", true)
            IntentBuilder.newInstance(context).start()
        }
    }

    /**
     * The private constructor leaves newInstance as the only way to build this intent builder.
     */
    class IntentBuilder private constructor(context: Context) :
        WebViewIntentBuilderBase<TwoStepCheckActivity>(context, TwoStepCheckActivity::class.java) {

        companion object {
            /**
             * Setup a new instance of Intent.Builder
             *
             * @param context Context of this Activity
             */
            @JvmStatic
            fun newInstance(context: Context): WebViewIntentBuilderBase<*> {
                // The host comes from NetUtils at call time, and the query marks the request as
                // coming from the app and carries the app version name.
                return IntentBuilder(context)
                    .setUrl("https://" + NetUtils.getApiEndPoint() + "/users/two_step_verifications?from=app&app_version=" + BuildConfig.ORIGINAL_VERSION_NAME)
                    .setJavaScriptEnabled(true)
            }
        }
    }

    /**
     * The three patterns differ only in their final path segment and accept any host before it;
     * each maps to one TwoStepResultActivity.Result, passed under the same extra key.
     */
    override var webViewHooks: Array<WebViewHook> = arrayOf(
        WebViewHook(
            regex = "moneyfwdtoho://.*/user_two_step_verified".toRegex(),
            event = WebViewHookEvent.Target(
                clazz = TwoStepResultActivity::class.java,
                key = "intent_key_for_result",
                value = TwoStepResultActivity.Result.VERIFIED,
            ),
        ),
        WebViewHook(
            regex = "moneyfwdtoho://.*/user_two_step_check_keyword_verified".toRegex(),
            event = WebViewHookEvent.Target(
                clazz = TwoStepResultActivity::class.java,
                key = "intent_key_for_result",
                value = TwoStepResultActivity.Result.VERIFIED_BY_KEYWORD,
            ),
        ),
        WebViewHook(
            regex = "moneyfwdtoho://.*/user_two_step_check_keyword_failed".toRegex(),
            event = WebViewHookEvent.Target(
                clazz = TwoStepResultActivity::class.java,
                key = "intent_key_for_result",
                value = TwoStepResultActivity.Result.FAILED_BY_KEYWORD,
            ),
        ),
    )

    /**
     * Called when the activity is starting.
     *
     * @param savedInstanceState The activity is being re-initialized after previously being shut down
     * then this Bundle contains the data it most recently supplied in [Activity.onSaveInstanceState].
     * Otherwise it is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only Target events start an activity; any other event kind reaches the empty branch and
        // is ignored.
        viewModel.hook.observeEvent(this) {
            when (it.event) {
                is WebViewHookEvent.Target -> {
                    Intent(this, it.event.clazz).apply {
                        putExtra(it.event.key, it.event.value)
                    }.let {
                        startActivity(it)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Returning false lets the page open without a logged-in session.
     */
    override fun isLoginRequired(): Boolean {
        return false
    }

    override fun clearSessionIfNotLoggedIn() {
        // 2段階認証では何もしない.
    }
}
