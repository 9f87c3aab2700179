/*
 * Logs each event's toString, then forwards the event and its context to every plugin in list
 * order.
 */
package com.veltavo.luna.analytics

import timber.log.Timber

class AnalyticsDispatcher(
    private val plugins: List<AnalyticsListener2>
) : AnalyticsListener2 {

    override fun track(event: AnalyticsEvent, context: AnalyticsEvent2?) {
        Timber.d(event.toString())
        plugins.forEach {
            it.track(event, context)
        }
    }


}
