package com.veltavo.sonicclient.headers

import android.os.Build
import com.veltavo.sonicclient.api.SonicApi.Params

/**
 * Build the User-Agent to be added to the HTTP header.
 *
 * @param params [Params]
 * @param osVersion an optional OS version Int
 * @param deviceMaker an optional device manufacturer String
 * @param deviceModel an optional device model String
 */
class UserAgentBuilder(
    private val params: Params,
    private val osVersion: () -> Int = SdkIntProvider,
    private val deviceMaker: () -> String = DeviceMakerProvider,
    private val deviceModel: () -> String = DeviceModelProvider
) {
    private val appName: String
        get() = params.appName

    private val appVersion: String
        get() = params.appVersionName

    /**
     * Product version comes from clientId and product name from deviceId.
     */
    private val productVersion: String
        get() = params.clientId

    private val productName: String
        get() = params.deviceId

    private val osName: String
        get() = params.osName

    /**
     * Computed once on first access, so later changes to the providers' results are not seen.
     * Example: "App/1.2 (Maker/Model; android/30; dev123/client9)".
     */
    val userAgent: String by lazy {
        "$appName/$appVersion (${deviceMaker()}/${deviceModel()}; " +
                "$osName/${osVersion()}; $productName/$productVersion)"
    }

    /**
     * Default providers read the platform Build values; constructor lambdas replace them, for
     * example in tests.
     */
    private object SdkIntProvider : () -> Int {
        override fun invoke() = Build.VERSION.SDK_INT
    }

    private object DeviceMakerProvider : () -> String {
        override fun invoke() = Build.MANUFACTURER
    }

    private object DeviceModelProvider : () -> String {
        override fun invoke() = Build.MODEL
    }
}
