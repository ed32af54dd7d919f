package com.bralator.android.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bralator.android.manager.TwoFactorAuthManager
import com.bralator.android.ui.viewmodel.WebViewHook
import com.bralator.android.ui.viewmodel.WebViewHookEvent
import com.bralator.android.util.NetUtils

/**
 * 2段階認証設定開始画面Activity
 */
class TwoStepEnableActivity : TwoStepWebViewActivity() {

    /**
     * 999 stays clear of RESULT_OK (-1), RESULT_CANCELED (0) and RESULT_FIRST_USER (1), so the
     * caller can tell "already enabled" apart from success or backing out.
     */
    companion object {
        /**
         * 2段階認証は既に設定済みの場合の result.
         */
        const val RESULT_ALREADY_ENABLED = 999

        @JvmStatic
        fun get(context: Context): Intent {
            return IntentBuilder.newInstance(context).get()
        }
    }

    class IntentBuilder private constructor(context: Context) :
        WebViewIntentBuilderBase<TwoStepEnableActivity>(context, TwoStepEnableActivity::class.java) {

        companion object {
            /**
             * Setup a new instance of Intent.Builder
             *
             * @param context Context of this Activity
             */
            @JvmStatic
            fun newInstance(context: Context): WebViewIntentBuilderBase<*> {
                return IntentBuilder(context)
                    .setUrl("https://" + NetUtils.getApiEndPoint() + "/users/two_step_verifications/new?from=app")
                    .setJavaScriptEnabled(true)
            }
        }
    }

    /**
     * Here success=false means two-step verification was already on, not that enabling failed.
     */
    override var webViewHooks: Array<WebViewHook> = arrayOf(
        WebViewHook(
            regex = "moneyfwdtoho://.*/user_two_step_verification_enable_succeed".toRegex(),
            event = WebViewHookEvent.Result(success = true),
        ),
        WebViewHook(
            regex = "moneyfwdtoho://.*/user_two_step_verification_already_enabled".toRegex(),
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
                    if (it.event.success) {
                        // The listener is nullable, so with none registered only the activity
                        // result reports the outcome. It is called before finish(), while this
                        // activity is still alive.
                        TwoFactorAuthManager.twoFactorAuthListener?.onCompletedEnableTwoFactorAuth()
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        TwoFactorAuthManager.twoFactorAuthListener?.onCompletedTwoFactorAuthIsAlreadyEnabled()
                        setResult(RESULT_ALREADY_ENABLED)
                        finish()
                    }
                }
                else -> {
                    // Do nothing.
                }
            }
        }
    }

    override fun onDestroy() {
        // The shared listener is cleared when this screen goes away, including back navigation, so
        // it never outlives it or fires for a later launch. A configuration change keeps it, as the
        // recreated screen carries on with the same flow.
        if (!isChangingConfigurations) TwoFactorAuthManager.twoFactorAuthListener = null
        super.onDestroy()
    }

}
