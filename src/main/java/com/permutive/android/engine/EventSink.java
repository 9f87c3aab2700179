/*
 * Single entry point that accepts a batch of events as a list.
 */
package com.permutive.android.engine;

import com.permutive.android.engine.model.Event;

import java.util.List;

public interface EventSink {
    void processEvents(List<Event> events);
}
