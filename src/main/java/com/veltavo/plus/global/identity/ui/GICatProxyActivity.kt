/*
 * Opens the login or sign-up flow as soon as it is created, chosen by the integer extra
 * "extra_action". A value of 1 launches login. Any other value launches sign-up, including the
 * default 2 used when the extra is missing. Both launchers come from a LoginLauncherFactory taken
 * from the dependency container, and each gets success, error and cancel callbacks built around
 * this activity. New Relic tracing wraps onCreate, and onStart and onStop report to
 * ApplicationStateMonitor.
 */
package com.veltavo.plus.global.identity.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltavo.plus.presentation.activities.BaseActivity
import com.veltavo.plus.gi.common.ContentItem
import callbacks.LoginCancel
import callbacks.LoginError
import callbacks.LoginSuccess
import callbacks.SignUpCancel
import callbacks.SignUpError
import callbacks.SignUpSuccess
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import config.SignUpOptions
import di.Dependencies
import launchers.ActionLauncher
import launchers.AuthModule
import launchers.LoginLauncherFactory

@Instrumented
class GICatProxyActivity : BaseActivity(), TraceFieldInterface {

    /**
     * Resolved lazily on first access, which is the createLoginLauncher call in onCreate, so the
     * container must be ready by then.
     */
    private val viewModel: LoginLauncherFactory
            by lazy { Dependencies.containerOf(this).root.resolve(LoginLauncherFactory::class, AuthModule.qualifier, null) }

    /**
     * Both stay null until onCreate assigns them, and the launch step in onCreate relies on that
     * order.
     */
    private var loginLauncher: ActionLauncher<Unit>? = null
    private var signUpLauncher: ActionLauncher<Boolean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("GICatProxyActivity")
        TraceMachine.enterMethod(null, "GICatProxyActivity#onCreate", null)
        super.onCreate(savedInstanceState)

        loginLauncher = viewModel
            .createLoginLauncher(
                context = this,
                onSuccess = LoginSuccess(this),
                onError = LoginError(this),
                onCancel = LoginCancel(this)
            )

        signUpLauncher = viewModel
            .createSignUpLauncher(
                context = this,
                onSuccess = SignUpSuccess(this),
                onError = SignUpError(this),
                onCancel = SignUpCancel(this)
            )

        // Action 1 starts the login flow, anything else the sign up flow
        when (intent.getIntExtra("extra_action", 2)) {
            // The run block fires when the launcher is null or launch yields null. It closes the
            // traced method before throwing so that the trace is not left open.
            1 -> loginLauncher?.launch() ?: run {
                TraceMachine.exitMethod()
                throw IllegalStateException("Must call initialiseActivityResultLaunchers()before calling onLoginClicked()")
            }
            else -> signUpLauncher?.launch(SignUpOptions.initialValue) ?: run {
                TraceMachine.exitMethod()
                throw IllegalStateException("Must call initialiseActivityResultLaunchers()before calling onSignUpClicked()")
            }
        }
        TraceMachine.exitMethod()
    }

    override fun _nr_setTrace(trace: Trace?) {
        // onCreate opens its trace without a parent, so the given trace is not kept
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, GICatProxyActivity::class.java).apply {
                // 2 is not 1, so this intent, and the one from createAssetIntent, starts the
                // sign-up flow.
                putExtra("extra_action", 2)
            }
        }

        /** The sign-up intent with the asset the user asked to watch. */
        fun createAssetIntent(context: Context, giAsset: ContentItem?): Intent =
            createIntent(context).putExtra("extra_asset", giAsset)
    }
}
