/*
 * Drives the two-step screens under Robolectric: check, enable, keyword edit and result. signIn
 * writes an access token into the same preferences file that MfPreferences opens, which makes
 * isLoggedIn true. webView fetches the screen's WebView, and navigate hands a fake request to its
 * client; a true result means a hook matched and the load was cancelled. The tests expect the
 * following behaviour. Each app-scheme hook path opens the result screen or finishes with a result
 * code. The enable screen tells TwoFactorAuthManager's listener once, even across a re-creation.
 * Without sign-in, the enable screen closes and clears session cookies, while the check screen
 * loads anyway.
 */
package com.bralator.android.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.bralator.android.app.R
import com.bralator.android.core.MfPreferences
import com.bralator.android.manager.TwoFactorAuthManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TwoStepScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The app's default preferences file. */
    private val preferences = app.getSharedPreferences(app.packageName + "_preferences", Activity.MODE_PRIVATE)

    /** Stands in for sign-in, which stores its access token. */
    private fun signIn() = preferences.edit().putString(MfPreferences.KEY_ACCESS_TOKEN, "token").commit()

    /**
     * TwoStepWebViewActivity passes the WebView itself to setContentView, so it is child 0 of
     * android.R.id.content.
     */
    private fun webView(activity: Activity) =
        activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView

    /** The page navigates to [url], as WebView reports it to the client. */
    private fun navigate(activity: Activity, url: String): Boolean {
        // Only getUrl matters to the hook match in TwoStepWebViewActivity; the other members
        // return fixed values.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        return webView(activity).webViewClient.shouldOverrideUrlLoading(webView(activity), request)
    }

    @Test
    fun checkStoresItsFlagLoadsThePageAndOpensTheResultOfEachHook() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start writes the two-step check flag, and the intent it starts is then used to build the
        // screen.
        TwoStepCheckActivity.start(caller)
        assertTrue(preferences.getBoolean("pref_key_do_two_step_check", false))
        val activity = Robolectric.buildActivity(TwoStepCheckActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()

        assertEquals("https://api.example/users/two_step_verifications?from=app&app_version=12.8.0",
            shadowOf(webView(activity)).lastLoadedUrl)
        // The check screen turns JavaScript on through the intent flag that the builder sets.
        assertTrue(webView(activity).settings.javaScriptEnabled)
        mapOf(
            "user_two_step_verified" to TwoStepResultActivity.Result.VERIFIED,
            "user_two_step_check_keyword_verified" to TwoStepResultActivity.Result.VERIFIED_BY_KEYWORD,
            "user_two_step_check_keyword_failed" to TwoStepResultActivity.Result.FAILED_BY_KEYWORD,
        ).forEach { (path, result) ->
            assertTrue(navigate(activity, "moneyfwdtoho://api.example/$path"))
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(TwoStepResultActivity::class.java.name, next.component!!.className)
            assertEquals(result, next.getSerializableExtra("intent_key_for_result", TwoStepResultActivity.Result::class.java))
        }
        // A URL that no hook matches returns false, so WebView loads it and no screen is started.
        assertFalse(navigate(activity, "https://api.example/users/two_step_verifications/help"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun resultScreenShowsTheMessageOfItsResult() {
        TwoStepResultActivity.Result.values().forEach { result ->
            val intent = Intent(app, TwoStepResultActivity::class.java).putExtra("intent_key_for_result", result)
            val activity = Robolectric.buildActivity(TwoStepResultActivity::class.java, intent).setup().get()
            assertEquals(app.getString(result.message), activity.findViewById<TextView>(R.id.two_step_result_message)!!.text)
        }
    }

    @Test
    fun enableTellsTheListenerAndFinishesWithItsResult() {
        signIn()
        mapOf(
            "user_two_step_verification_enable_succeed" to Activity.RESULT_OK,
            "user_two_step_verification_already_enabled" to TwoStepEnableActivity.RESULT_ALREADY_ENABLED,
        ).forEach { (path, resultCode) ->
            val told = mutableListOf<Int>()
            TwoFactorAuthManager.twoFactorAuthListener = object : TwoFactorAuthManager.TwoFactorAuthListener {
                override fun onCompletedEnableTwoFactorAuth() { told += Activity.RESULT_OK }
                override fun onCompletedTwoFactorAuthIsAlreadyEnabled() { told += TwoStepEnableActivity.RESULT_ALREADY_ENABLED }
            }
            // A fresh listener is set for each path, so told only collects calls from this round.
            val controller = Robolectric.buildActivity(TwoStepEnableActivity::class.java, TwoStepEnableActivity.get(app)).setup()
            assertEquals("https://api.example/users/two_step_verifications/new?from=app",
                shadowOf(webView(controller.get())).lastLoadedUrl)

            // Recreating first makes the navigation reach the new activity; told holding exactly
            // one code shows that the hook event was delivered once.
            controller.recreate()
            assertTrue(navigate(controller.get(), "moneyfwdtoho://api.example/$path"))
            assertEquals(listOf(resultCode), told)
            assertEquals(resultCode, shadowOf(controller.get()).resultCode)
            assertTrue(controller.get().isFinishing)
            controller.destroy()
            // After destroy the manager's listener is expected to be null again.
            assertNull(TwoFactorAuthManager.twoFactorAuthListener)
        }
    }

    @Test
    fun keywordEditOpensItsHashAndFinishesWithItsResult() {
        signIn()
        mapOf(
            "user_keyword_updated" to Activity.RESULT_OK,
            "user_two_step_verification_already_disabled" to TwoStepKeywordsEditActivity.RESULT_TWO_STEP_DISABLED,
        ).forEach { (path, resultCode) ->
            val activity = Robolectric.buildActivity(TwoStepKeywordsEditActivity::class.java,
                TwoStepKeywordsEditActivity.get(app, "a1b2")).setup().get()
            // The hash given to get appears as a path segment of the edit page.
            assertEquals("https://api.example/users/keywords/a1b2/edit?from=app", shadowOf(webView(activity)).lastLoadedUrl)

            assertTrue(navigate(activity, "moneyfwdtoho://api.example/$path"))
            assertEquals(resultCode, shadowOf(activity).resultCode)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun withoutSignInScreensThatNeedItCloseAndClearTheSession() {
        val cookies = CookieManager.getInstance()
        // Without an expiry this is a session cookie, the kind that removeSessionCookies deletes.
        cookies.setCookie("https://api.example", "session=1")

        val check = Robolectric.buildActivity(TwoStepCheckActivity::class.java, TwoStepCheckActivity.IntentBuilder.newInstance(app).get()).setup().get()
        assertEquals("https://api.example/users/two_step_verifications?from=app&app_version=12.8.0",
            shadowOf(webView(check)).lastLoadedUrl)
        // The cookie surviving shows that the check screen keeps the session without sign-in.
        assertEquals("session=1", cookies.getCookie("https://api.example"))

        val enable = Robolectric.buildActivity(TwoStepEnableActivity::class.java, TwoStepEnableActivity.get(app)).setup().get()
        assertTrue(enable.isFinishing)
        // finish comes before loadUrl in onCreate, so nothing was loaded.
        assertNull(shadowOf(webView(enable)).lastLoadedUrl)
        assertNull(cookies.getCookie("https://api.example"))
    }
}
