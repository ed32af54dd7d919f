package com.bralator.android.manager

/**
 * Carries the listener of the screen that opens TwoStepEnableActivity, which tells it how the page ended.
 */
object TwoFactorAuthManager {

    var twoFactorAuthListener: TwoFactorAuthListener? = null

    interface TwoFactorAuthListener {
        fun onCompletedEnableTwoFactorAuth()
        fun onCompletedTwoFactorAuthIsAlreadyEnabled()
    }
}
