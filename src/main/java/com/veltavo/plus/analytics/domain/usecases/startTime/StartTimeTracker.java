package com.veltavo.plus.analytics.domain.usecases.startTime;

import com.veltavo.plus.analytics.models.AnalyticsEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Records start times for {@link AnalyticsEvent} values.
 */
public interface StartTimeTracker {

    /**
     * Saves the current time as the start time for the given event type.
     */
    Object recordStartTime(final AnalyticsEvent type, Continuation<? super Unit> $completion);
}
