/*
 * Supplies ConfigProvider values from Android device data. getBaseUrl returns the WebView default
 * user agent, or a hand-built agent string when WebView fails. getRealm returns the platform type,
 * and getAppVersion reads the secure android_id setting.
 */
package com.veltavo.luna.infrastructure

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import com.veltavo.luna.data.providers.ConfigProvider
import com.veltavo.newCommons.getPlatform
import com.veltavo.newCommons.getPlatformType
import timber.log.Timber

class AndroidDeviceProvider(
    private val context: Context,
    private val release: String = Build.VERSION.RELEASE,
    private val versionName: String = "1.17.0"
) : ConfigProvider {

    /**
     * Any exception from the WebView lookup, such as no WebView being installed, falls back to the
     * lazily built string.
     */
    override fun getBaseUrl(): String =
        try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            Timber.e(e, "Failed to load WebView provider: No WebView installed")
            fallbackUserAgent
        }

    override fun getRealm(): String = context.getPlatformType()

    override fun getAppVersion(): String =
        Settings.Secure.getString(context.contentResolver, "android_id")

    // User agent built by hand when no WebView is available
    private val fallbackUserAgent: String by lazy {
        // For release "13" and the default versionName, the result is "Mozilla/13 (Linux; U;
        // <platform> 13; it; <realm> Build/1.17.0)".
        val realm = getRealm()
        "Mozilla/$release (Linux; U; ${context.getPlatform()} $release; it; $realm Build/$versionName)"
    }
}
