/*
 * Points MfPreferences at its settings file as the app process starts.
 */
package com.bralator.android.app

import android.app.Application
import com.bralator.android.core.MfPreferences

class MfApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        MfPreferences.init(this)
    }
}
