/*
 * Relaunches the app's splash screen with the incoming intent's data and action and then closes
 * itself, wrapping creation in agent tracing and reporting its start and stop to the agent's state
 * monitor.
 */
package com.veltavo.plus.presentation.activities

import android.content.Intent
import android.os.Bundle
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import androidx.appcompat.app.AppCompatActivity

@Instrumented
class DeepLinkActivity : AppCompatActivity(), TraceFieldInterface {
    // Trace handed in by the monitoring agent
    var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing must start before enterMethod so the onCreate segment belongs to this activity's
        // trace.
        TraceMachine.startTracing("DeepLinkActivity")
        try {
            TraceMachine.enterMethod(null, "DeepLinkActivity#onCreate", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "DeepLinkActivity#onCreate", null)
        }
        super.onCreate(savedInstanceState)
        // Null-safe calls mean a missing intent forwards a null data URI and action rather than
        // failing.
        startActivity(Intent(this, TVSplashActivity::class.java).setData(getIntent()?.getData()).setAction(getIntent()?.getAction()))
        // Finishing right away keeps this activity out of the back stack.
        finish()
        TraceMachine.exitMethod()
    }

    public override fun onStart() {
        super.onStart()
        // Reports this activity becoming visible so the agent can track the app's foreground
        // state; paired with onStop.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    public override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
