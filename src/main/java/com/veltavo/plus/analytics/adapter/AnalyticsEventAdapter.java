/*
 * Handles one analytics event together with a second event object passed as its context, in a
 * suspend call that completes with Unit.
 */
package com.veltavo.plus.analytics.adapter;

import com.veltavo.luna.analytics.AnalyticsEvent;
import com.veltavo.luna.analytics.AnalyticsEvent2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AnalyticsEventAdapter {
    Object handleEvent(AnalyticsEvent analyticsEvent, AnalyticsEvent2 analyticsEventContext, Continuation<? super Unit> continuation);
}
