package com.veltavo.sonicclient.headers

import android.os.Build
import com.veltavo.sonicclient.api.SonicApi.Params

/**
 * Build the client information string to be added to the HTTP header.
 *
 * @param params [Params]
 * @param suffix the text to append after the app version
 * @param osVersion an optional OS version Int
 */
class ClientInfoBuilder(
    private val params: Params,
    private val suffix: String,
    private val osVersion: () -> Int = OsVersionProvider
) {
    /**
     * Built once on first access. Example with suffix "-tv": "android:30:App:1.2-tv".
     */
    val info: String by lazy {
        "${params.osName}:${osVersion()}:${params.appName}:${params.appVersionName}$suffix"
    }

    private object OsVersionProvider : () -> Int {
        override fun invoke() = Build.VERSION.SDK_INT
    }
}
