/*
 * Persists launch flags as booleans in a private SharedPreferences file named by PREFERENCES_NAME,
 * opened once per instance. Each getter returns a fixed default when its key was never written.
 * Setters use apply(), which updates memory at once and writes to disk asynchronously, so no write
 * failure is reported to the caller.
 */
package com.veltavo.plus.persistence.launch

import android.content.Context
import android.content.SharedPreferences
import com.veltavo.plus.launch.data.persistence.api.LaunchStatusStore

internal class AppLaunchPreferences(private val context: Context) :
    LaunchStatusStore {

    companion object {
        const val PREFERENCES_NAME = "APP_LAUNCH"
        const val APP_FIRST_LAUNCH = "APP_FIRST_LAUNCH"
        const val LAUNCH_AFTER_LOGGED_OUT = "LAUNCH_AFTER_LOGGED_OUT"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun isOnboardingShown(): Boolean =
        preferences.getBoolean(LAUNCH_AFTER_LOGGED_OUT, false)

    override fun setOnboardingShown(isShown: Boolean) {
        preferences.edit().putBoolean(APP_FIRST_LAUNCH, isShown).apply()
    }

    override fun isTermsAccepted(): Boolean =
        preferences.getBoolean(APP_FIRST_LAUNCH, true)

    override fun setTermsAccepted(accepted: Boolean) {
        preferences.edit().putBoolean(LAUNCH_AFTER_LOGGED_OUT, accepted).apply()
    }
}
