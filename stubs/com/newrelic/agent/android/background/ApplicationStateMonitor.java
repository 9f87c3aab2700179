// Stand-in for New Relic's agent (not served): its foreground/background tracker, told by hand
// when an activity starts and stops. It counts the started activities.
package com.newrelic.agent.android.background;

public class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();
    private int startedActivities;

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted() {
        startedActivities++;
    }

    public synchronized void activityStopped() {
        if (startedActivities > 0) startedActivities--;
    }
}
