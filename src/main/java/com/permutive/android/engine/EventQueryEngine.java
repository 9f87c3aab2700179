/*
 * Combines the event engine calls, event input, event-state and segment-id streams, a result
 * scheduler and closing into one type.
 */
package com.permutive.android.engine;

import java.io.Closeable;

public interface EventQueryEngine extends
        EventEngineApi,
        EventSink,
        EventStateStreamProvider,
        SegmentIdStreamProvider,
        ResultProvider,
        Closeable {}
