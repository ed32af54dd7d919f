package com.bralator.android.core

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, in its default SharedPreferences file. [init] runs when the app starts.
 */
object MfPreferences {
    /** Where sign-in, which lies outside this code, leaves its access token. */
    const val KEY_ACCESS_TOKEN = "pref_key_access_token"

    private lateinit var preferences: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun setBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun isLoggedIn(): Boolean = !preferences.getString(KEY_ACCESS_TOKEN, null).isNullOrEmpty()
}
