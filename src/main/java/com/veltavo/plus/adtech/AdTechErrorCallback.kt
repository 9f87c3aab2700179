/*
 * Forwards error payloads from the ad-tech event stream to the analytics service as tracked
 * events; a null payload throws a NullPointerException.
 */
package com.veltavo.plus.adtech

import com.veltavo.android.events.callbacks.ErrorCallback
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.plus.analytics.services.AnalyticsService

class AdTechErrorCallback(private val discoveryEventTracker: AnalyticsService) : ErrorCallback {
    override fun FireErrorEvent(payload: ErrorPayload?) {
        discoveryEventTracker.trackEvent(payload!!)
    }
}
