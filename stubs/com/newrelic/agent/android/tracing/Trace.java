// Stand-in for New Relic's method trace (android-agent, not served).
package com.newrelic.agent.android.tracing;

public class Trace {
}
