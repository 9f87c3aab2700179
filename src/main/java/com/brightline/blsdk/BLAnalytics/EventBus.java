/*
 * Keeps Runnables per event name and runs them in order on the caller's thread. Every method is
 * synchronized, so dispatch holds the lock while listeners run.
 */
package com.brightline.blsdk.BLAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Event Bus
 */
public class EventBus {
    public static EventBus instance;
    public HashMap<String, ArrayList<Runnable>> listeners = new HashMap<String, ArrayList<Runnable>>();

    public static synchronized EventBus getInstance() {
        if (instance == null) instance = new EventBus();
        return instance;
    }

    public synchronized void addListener(String eventName, Runnable listener) {
        ArrayList<Runnable> eventList = listeners.get(eventName);

        if (eventList == null) {
            eventList = new ArrayList<Runnable>();
            listeners.put(eventName, eventList);
        }
        // Duplicates are kept, so a listener added twice runs twice per dispatch.
        eventList.add(listener);
    }

    public synchronized void removeListener(String eventName, Runnable listener) {
        ArrayList<Runnable> eventList = listeners.get(eventName);

        if (eventList != null) eventList.remove(listener);
    }

    public synchronized void dispatch(Event event) {
        ArrayList<Runnable> eventList = listeners.get(event.getName());

        if (eventList != null) {
            for (Runnable listener : eventList) {
                ((EventDispatcher) listener).setEvent(event);
                listener.run();
            }
        }
    }


}
