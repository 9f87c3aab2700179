/*
 * Same combination as EventQueryEngine, but with EngineStateApi and the state-sync stream in place
 * of the event API and the event-state stream.
 */
package com.permutive.android.engine;

import java.io.Closeable;

public interface StateQueryEngine extends
        EngineStateApi,
        EventSink,
        StateSyncStreamProvider,
        SegmentIdStreamProvider,
        ResultProvider,
        Closeable {}
