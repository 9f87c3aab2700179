/*
 * Sends an analytics event keyed by territory and sub-territory strings, in a suspend call
 * completing with Unit.
 */
package com.veltavo.plus.analytics.adapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AnalyticsEventSender {
    Object sendEvent(String territory, String subTerritory, Continuation<? super Unit> continuation);
}
