/*
 * Nielsen settings, where implementers must supply the platform, brand, application, client and
 * region. Retries default to 25, the flush interval to 1,500,000 ms (25 minutes) and the request
 * timeout to 10,000 ms (10 seconds).
 */
package com.veltavo.adtech.nielsen.dcr.module

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.models.Brand
import java.util.concurrent.TimeUnit

interface NielsenConfig {
    val retryCount: Int get() = 25
    val isDebugEnabled: Boolean
    val settings: AdPlatform
    val contentSettings: Brand
    val applicationName: String
    val apiKey: String?
    val clientId: String
    val region: String

    val flushInterval: Duration get() = Duration(1500000, TimeUnit.MILLISECONDS)

    val requestTimeout: Duration get() = Duration(10000, TimeUnit.MILLISECONDS)
}
