/*
 * Creates and looks up a separately named Firebase app, "playerApp", whose remote config supplies
 * the fix flags that FeatureFlagProvider reads. initialize() must run before
 * addActivationListener(), because getRemoteConfig() returns null until that app exists, and the
 * listener is then never attached. Each flag key gets the same JSON default, so before any fetch
 * succeeds every flag parses as enabled under FeatureFlagProvider's reading.
 */
package com.veltavo.remoteconfig

import android.app.Application
import com.veltavo.videoplayer.PlayerStrings
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Application related Firebase project.
 */
class FirebaseManager(val application: Application) {

    companion object {
        private const val EXPECTED_ROUND_TRIP_TIME = 21600L // 6 hours
        const val CPD_1801_FIX_FLAG =  "CPE3049_fix_enabled"
        const val CPD_2191_FIX_FLAG =  "CPE3470_fix_enabled"
        const val CPD_2037_FIX_FLAG =  "CPE3742_fix_enabled"
        const val CPD_2036_FIX_FLAG =  "CPE3744_fix_enabled"
        const val GENERIC_CODEC_EXCEPTION_FIX_FLAG =  "GENERIC_CODEC_EXCEPTION_fix_enabled"
        private const val titleToken = "{\"enableModelList\":[]}"
    }

    /**
     * Starts a fetch followed by activation and attaches the listener to that task; nothing
     * happens when initialize() has not yet created the app.
     */
    fun addActivationListener(onCompleteListener: OnCompleteListener<Boolean>) {
        getRemoteConfig()?.fetchAndActivate()?.addOnCompleteListener(onCompleteListener)
    }

    /**
     * The hook into remote configuration during start up.
     */
    fun initialize() {
        // The name check keeps repeated calls from initializing a second app under the same name,
        // which Firebase rejects with an exception.
        if (FirebaseApp.getApps(application).firstOrNull { firebaseApp ->
                firebaseApp.name == "playerApp"
        } == null) {
            val builder = FirebaseOptions.Builder()
                .setApplicationId(application.resources.getString(PlayerStrings.firebase_application_id))
                .setGcmSenderId(application.resources.getString(PlayerStrings.firebase_gcm_sender_id))
                .setApiKey(application.resources.getString(PlayerStrings.firebase_api_key))
                .setProjectId(application.resources.getString(PlayerStrings.firebase_project_id)).build()
            val firebaseApp = FirebaseApp.initializeApp(application, builder, "playerApp")
            val remoteConfig = FirebaseRemoteConfig.getInstance(firebaseApp)
            // Fetches made within the minimum interval are served from cached values instead of
            // the server.
            remoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(
                    EXPECTED_ROUND_TRIP_TIME
                ).build()
            )
            val defaultConfig: Map<String, Any> = mapOf(
                CPD_1801_FIX_FLAG to titleToken,
                CPD_2191_FIX_FLAG to titleToken,
                CPD_2037_FIX_FLAG to titleToken,
                CPD_2036_FIX_FLAG to titleToken,
                GENERIC_CODEC_EXCEPTION_FIX_FLAG to titleToken
            )
            remoteConfig.setDefaultsAsync(defaultConfig)
        }
    }

    /**
     * Looks the app up by name on every call rather than caching it.
     */
    fun getRemoteConfig() = FirebaseApp.getApps(application).firstOrNull { firebaseApp ->
        firebaseApp.name == "playerApp"
    }?.run {
        FirebaseRemoteConfig.getInstance(this)
    }
}
