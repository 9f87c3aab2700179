/*
 * Saves one analytics event through a Kotlin suspend call that completes with Unit.
 */
package com.veltavo.plus.analytics.repositories;

import com.veltavo.plus.analytics.models.AnalyticsEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AnalyticsEventSaver {
    Object saveEvent(AnalyticsEvent analyticsEvent, Continuation<? super Unit> continuation);
}
