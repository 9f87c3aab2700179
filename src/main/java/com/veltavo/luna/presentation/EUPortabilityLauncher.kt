/*
 * Runs the EU portability check as an activity without its own screen. It starts
 * LunaWebAuthActivity for a result and turns that result into a DialogOutcome recorded on
 * EuPortabilityViewModel. onCreate launches the auth screen with request code 101, but only on a
 * fresh start, and observes the view model's completionSignal on every creation. onActivityResult
 * maps the returned code and completion status to an outcome, and the activity finishes once
 * completionSignal emits. Lifecycle methods also report tracing and start/stop state to the New
 * Relic agent.
 */
package com.veltavo.luna.presentation

import android.content.Intent
import android.os.Bundle

import com.veltavo.luna.core.models.domain.DialogOutcome as PortabilityResult
import com.veltavo.luna.presentation.viewmodel.CompletionState as AuthCompletionStatus
import com.veltavo.luna.presentation.viewmodel.ScreenState as AuthMode
import com.veltavo.luna.presentation.viewmodel.EuPortabilityViewModel as PortabilityViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import timber.log.Timber

@Instrumented
class EUPortabilityLauncher : AppCompatActivity(), KoinComponent, TraceFieldInterface {

    /**
     * The view model is resolved through Koin only on first read, and it is bound to this
     * activity's ViewModelStore, so re-creation reuses the same instance.
     */
    private val viewModel: Lazy<PortabilityViewModel> = lazy {
        getViewModel<PortabilityViewModel>()
    }
    /**
     * GlobalContext.get() throws if Koin has not been started yet.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("onActivityResult request code $requestCode result code $resultCode")
        when (requestCode) {
            // Only 101 matches the launch in onCreate. Any other request code skips to super.
            101 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        // For example, RESULT_OK with Success records UserConfirmed, and
                        // CompletionClientError records WebError. Any other status, a missing
                        // extra or a non-matching type records nothing.
                        val completionStatus = data?.getSerializableExtra("COMPLETION_STATUS")
                        (completionStatus as? AuthCompletionStatus)?.let {
                            viewModel.value.apply {
                                when (it) {
                                    is AuthCompletionStatus.Success -> recordState(PortabilityResult.UserConfirmed)
                                    is AuthCompletionStatus.CompletionClientError -> recordState(PortabilityResult.WebError)
                                    else -> {}
                                }
                            }
                        }
                    }
                    // A cancelled result, such as leaving the auth screen with Back, records
                    // UserCancelled. Result codes other than OK and CANCELED are ignored.
                    RESULT_CANCELED -> {
                        viewModel.value.apply {
                            recordState(PortabilityResult.UserCancelled)
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // startTracing opens a trace named after the activity, and enterMethod/exitMethod bracket
        // the body of onCreate inside it.
        TraceMachine.startTracing("EUPortabilityLauncher")
        TraceMachine.enterMethod(null, "EUPortabilityLauncher#onCreate", null)
        super.onCreate(savedInstanceState)

            // A saved state means the auth screen was already launched before re-creation, so
            // launching again would open a second copy. It is started in Failed mode with client
            // error handling off and null username and password extras.
            if (savedInstanceState == null) Intent(this@EUPortabilityLauncher, LunaWebAuthActivity::class.java).apply {
                putExtra("LAUNCH_MODE", AuthMode.Failed)
                putExtra("SHOULD_CLIENT_HANDLE_ERROR", false)
                putExtra("AUTH_REQUEST_USERNAME", null as String?)
                putExtra("AUTH_REQUEST_PASSWORD", null as String?)
            }.run {
                // Launches auth on first creation only, not on re-creation with saved state.
                startActivityForResult(this, 101)
            }

            viewModel.value.run {
                // The observer is bound to this activity's lifecycle, so it is removed on destroy
                // and registered again on re-creation. Finishing therefore still follows the
                // signal after a configuration change.
                this.completionSignal.observe(this@EUPortabilityLauncher, Observer<Unit> {
                    finish()
                })
            }
        TraceMachine.exitMethod()
    }

    override
    fun onStart() {
        super.onStart()
        // The agent is told the activity started only after super.onStart() has run, and onStop
        // below follows the same order.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override
    fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    // Required by TraceFieldInterface
    override fun _nr_setTrace(trace: Trace?) {
    }
}
