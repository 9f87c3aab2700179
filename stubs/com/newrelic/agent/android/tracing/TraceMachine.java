// Stand-in for New Relic's TraceMachine (android-agent, not served): keeps the current trace names per thread,
// reports nothing.
package com.newrelic.agent.android.tracing;

import java.util.ArrayDeque;
import java.util.ArrayList;

public final class TraceMachine {
    private static final ThreadLocal<ArrayDeque<String>> TRACES = ThreadLocal.withInitial(ArrayDeque::new);

    private TraceMachine() {
    }

    public static void startTracing(String name) {
        TRACES.get().clear();
        TRACES.get().push(name);
    }

    public static void enterMethod(Trace trace, String name, ArrayList<String> annotationParams) {
        TRACES.get().push(name);
    }

    public static void exitMethod() {
        TRACES.get().poll();
    }
}
