package com.bralator.android.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bralator.android.ui.viewmodel.WebViewHook
import com.bralator.android.ui.viewmodel.WebViewHookEvent
import com.bralator.android.util.NetUtils

/**
 * 合言葉編集画面Activity
 */
class TwoStepKeywordsEditActivity : TwoStepWebViewActivity() {

    /**
     * 999 is the same value as TwoStepEnableActivity.RESULT_ALREADY_ENABLED. Callers tell the two
     * apart only by which activity they started.
     */
    companion object {
        /**
         * 2段階認証が既に無効の場合の result.
         */
        const val RESULT_TWO_STEP_DISABLED = 999

        @JvmStatic
        fun get(context: Context, hash: String): Intent {
            return IntentBuilder.newInstance(context, hash).get()
        }
    }

    class IntentBuilder private constructor(context: Context) :
        WebViewIntentBuilderBase<TwoStepKeywordsEditActivity>(context, TwoStepKeywordsEditActivity::class.java) {

        companion object {
            /**
             * Setup a new instance of Intent.Builder
             *
             * @param context Context of this Activity
             */
            @JvmStatic
            fun newInstance(context: Context, hash: String): WebViewIntentBuilderBase<*> {
                // hash becomes the path segment between /users/keywords/ and /edit, e.g. abc gives
                // .../users/keywords/abc/edit?from=app.
                return IntentBuilder(context)
                    .setUrl("https://" + NetUtils.getApiEndPoint() + "/users/keywords/" + hash + "/edit?from=app")
                    .setJavaScriptEnabled(true)
            }
        }
    }

    /**
     * A failure result means two-step verification was already disabled, not that the keyword
     * update was rejected.
     */
    override var webViewHooks: Array<WebViewHook> = arrayOf(
        WebViewHook(
            regex = "moneyfwdtoho://.*/user_keyword_updated".toRegex(),
            event = WebViewHookEvent.Result(success = true),
        ),
        WebViewHook(
            regex = "moneyfwdtoho://.*/user_two_step_verification_already_disabled".toRegex(),
            event = WebViewHookEvent.Result(success = false),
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
        viewModel.hook.observeEvent(this) {
            when (it.event) {
                is WebViewHookEvent.Result -> {
                    // Both outcomes finish the screen and differ only in the result code. Other
                    // event types leave it open.
                    if (it.event.success) {
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        setResult(RESULT_TWO_STEP_DISABLED)
                        finish()
                    }
                }
                else -> {
                    // Do nothing.
                }
            }
        }
    }
}
