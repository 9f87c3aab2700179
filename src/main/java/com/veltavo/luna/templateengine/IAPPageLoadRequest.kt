/*
 * Analytics event that carries an optional payment page state, null by default.
 */
package com.veltavo.luna.templateengine

import com.veltavo.luna.analytics.AnalyticsEvent2 as AnalyticsEvent

data class IAPPageLoadRequest(
    val pageLoadRequestContext: PaymentPageState? = null
) : AnalyticsEvent
