/*
 * Holds one process-wide, mutable single-event LiveData of Unit in a static field, which stays
 * null until setEvents assigns it.
 */
package com.veltavo.plus.iap.legacy.presentation.viewmodels;

import com.veltavo.newCommons.SingleEventLiveData;

import kotlin.Unit;

public final class IapLegacyEvents {
    public static SingleEventLiveData<Unit> events;

    public static final SingleEventLiveData getEvents() {
        return events;
    }

    public static final void setEvents(SingleEventLiveData singleEventLiveData) {
        events = singleEventLiveData;
    }
}
