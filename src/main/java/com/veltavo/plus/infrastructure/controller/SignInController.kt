/*
 * Drives a sign-in flow and publishes its progress through a LinkingProfileState flow. Results
 * arrive either through handleIntent for request code 100 or through platformProfileStatus, which
 * binds the result service and, on cancelled or unknown failures, waits on the silent sign-in
 * listener. Both paths end in login or handleSignInError. login saves the token on an IO
 * coroutine, then either updates the email and moves to loading, or resets the store and returns
 * to initial. Launched jobs are kept so clear can cancel them.
 */
package com.veltavo.plus.infrastructure.controller

import android.app.Activity
import android.content.Intent
import com.veltavo.plus.common.auth.domain.AuthSessionManager
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.domain.usecases.DeleteProfileUseCase
import com.veltavo.plus.infrastructure.domain.model.AuthCredentials
import com.veltavo.plus.infrastructure.services.ServiceBridge
import com.veltavo.plus.infrastructure.services.SignInService
import com.veltavo.plus.infrastructure.services.model.SignInException.SignInCancelledException
import com.veltavo.plus.infrastructure.services.model.SignInException.SignInRequiredException
import com.veltavo.plus.infrastructure.services.model.SignInException.UnknownSignInException
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.actions.UiAction
import com.veltavo.plus.presentation.model.LinkingProfileState
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.states.AccountState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class SignInController(
    private val silentSignInService: SignInService,
    private val signInResultHandlerService: ServiceBridge,
    private val loginViaGoogleOAuthTokenUseCase: AuthSessionManager,
    private val dispatcherProvider: CoroutineDispatchers,
    private val reducer: MviStore<AccountState, UiAction>,
    private val updateEmail: DeleteProfileUseCase
) : PlatformController {

    /**
     * Holds only the most recent reset job, since each resetState call replaces it.
     */
    private var stateJob: Job? = null
    private var loginJob: Job? = null
    /**
     * Starts as LinkingProfileFailed until a sign-in result moves it, and is written both from the
     * calling thread and from IO coroutines.
     */
    private val state: MutableStateFlow<LinkingProfileState> =
        MutableStateFlow(LinkingProfileState.LinkingProfileFailed)

    /**
     * Returns the mutable flow itself, so every caller shares this instance and can also write to
     * it.
     */
    override fun getStatus(): MutableStateFlow<LinkingProfileState> = state

    /**
     * Acts only when requestCode is 100; any other code leaves state unchanged.
     */
    override fun handleIntent(intent: Intent?, activity: Activity, requestCode: Int) {
        // Request code of the sign-in flow
        if (requestCode == 100) {
            (signInResultHandlerService.startService(intent) as Result<AuthCredentials>)
                .onSuccess {
                    Timber.d("token received")
                    login(it)
                }
                .onFailure {
                    handleSignInError(it, activity)
                }
        }
    }

    override fun clear() {
        stateJob?.cancel()
        loginJob?.cancel()
    }

    override fun platformProfileStatus(activity: Activity, scope: CoroutineScope, profile: Profile?) {
        scope.launch(dispatcherProvider.main) {
            // Disconnects the silent sign-in service before binding the result service, all on the
            // main dispatcher.
            silentSignInService.disconnect(activity)
            (signInResultHandlerService.bindService(activity) as Result<AuthCredentials>).onSuccess {
                Timber.d("token received")
                login(it)
            }
                .onFailure {
                    // Only cancelled and unknown failures register the listener;
                    // SignInRequiredException and other errors are dropped on this path without
                    // changing state.
                    when (it) {
                        is SignInCancelledException, is UnknownSignInException -> {
                            silentSignInService.addResultListener { onSignInResult(it, activity) }
                        }
                    }
                }
        }
    }

    /**
     * A required sign-in calls connect and leaves state as it is, cancelled or unknown errors
     * reset the store and return to initial, and any other throwable is ignored.
     */
    private fun handleSignInError(signInException: Throwable, activity: Activity) {
        when (signInException) {
            is SignInRequiredException -> {
                silentSignInService.connect(activity)
            }
            is SignInCancelledException, is UnknownSignInException -> {
                resetState()
                // Set synchronously, so it can be visible before the ResetAction launched by
                // resetState has run.
                state.value = LinkingProfileState.LinkingProfileInitial
            }
        }
    }

    private fun onSignInResult(result: Result<AuthCredentials>, activity: Activity) {
        result.onSuccess {
            Timber.d("token received")
            login(it)
        }.onFailure {
            handleSignInError(it, activity)
        }
    }

    private fun login(authCredentials: AuthCredentials) {
        // Each call builds a fresh scope on the IO dispatcher and overwrites loginJob, so clear
        // cancels only the latest login.
        loginJob = CoroutineScope(dispatcherProvider.io).launch {
            loginViaGoogleOAuthTokenUseCase.saveToken(authCredentials.token).apply {
                if (isFailure) {
                    reducer.dispatch(UiAction.ResetAction)
                    state.value = LinkingProfileState.LinkingProfileInitial
                } else {
                    // updateEmail is invoked before state is set to loading.
                    updateEmail.invoke(authCredentials.email)
                    state.value = LinkingProfileState.LinkingProfileLoading
                }
            }
        }
    }

    private fun resetState() {
        // Launched in its own scope on the default dispatcher, so only clear cancels it.
        stateJob = CoroutineScope(dispatcherProvider.default).launch {
            reducer.dispatch(UiAction.ResetAction)
        }
    }
}
