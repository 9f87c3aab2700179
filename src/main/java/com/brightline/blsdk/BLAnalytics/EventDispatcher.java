/*
 * Bridges the bus's Runnable interface to analytics: EventBus stores an Event through setEvent,
 * then run hands it to AnalyticsManager.trackEvent.
 */
package com.brightline.blsdk.BLAnalytics;

import com.brightline.blsdk.BLCore.CoreEventListener;

import java.lang.ref.WeakReference;

/**
 * EventListener
 */
public class EventDispatcher implements Runnable {
    public Event event;

    public void setEvent(Event event) {
        this.event = event;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().trackEvent(event);
    }

    public void bindCore(WeakReference<CoreEventListener> listener) {
    }
}
