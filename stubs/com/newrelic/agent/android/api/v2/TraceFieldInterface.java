// Stand-in for New Relic's TraceFieldInterface (android-agent, not served): classes the agent traces take a trace.
package com.newrelic.agent.android.api.v2;

import com.newrelic.agent.android.tracing.Trace;

public interface TraceFieldInterface {
    void _nr_setTrace(Trace trace);
}
