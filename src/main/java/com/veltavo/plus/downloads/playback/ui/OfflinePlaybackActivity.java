/*
 * Activity with no playback logic of its own. It reports its start and stop to the New Relic
 * application state monitor and holds a trace that the agent assigns to it.
 */
package com.veltavo.plus.downloads.playback.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public final class OfflinePlaybackActivity extends AppCompatActivity implements TraceFieldInterface {
    public Trace _nr_trace;

    /**
     * Keeps the trace handed in, without checking it.
     */
    @Override
    public void _nr_setTrace(Trace trace) {
        this._nr_trace = trace;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This report comes after super.onStart, and the stop report comes after super.onStop, so
        // each framework callback finishes before the monitor is told.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
