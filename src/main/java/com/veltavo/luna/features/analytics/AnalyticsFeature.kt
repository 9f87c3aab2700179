/*
 * Sends analytics events through an AnalyticsDispatcher that is created from config only on the
 * first access to tracker, so it uses config as it stands at that moment.
 */
package com.veltavo.luna.features.analytics

import com.veltavo.luna.analytics.AnalyticsDispatcher
import com.veltavo.luna.analytics.AnalyticsEvent
import com.veltavo.luna.analytics.AnalyticsEvent2 as AnalyticsEventContext
import com.veltavo.luna.analytics.AnalyticsListener2 as AnalyticsTracker
import com.veltavo.luna.features.BaseFeature

class AnalyticsFeature : BaseFeature<List<AnalyticsTracker>>() {

    private val trackerLazy = lazy {
        AnalyticsDispatcher(config)
    }
    val tracker by trackerLazy

    fun trackEvent(event: AnalyticsEvent, extra: AnalyticsEventContext? = null) {
        tracker.track(event, extra)
    }
}
