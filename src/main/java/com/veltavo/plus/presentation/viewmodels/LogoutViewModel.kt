/*
 * Runs sign-out and the confirmation dialog flow around it, exposing results as LiveData. Dialog
 * results arrive through observeDialogResults; a dismiss result is stored in pendingConfirmation,
 * then showConfirmation asks the identity plugin for the sign-in state, and the plugin's second
 * callback starts logout. Logout success or a signed-in answer runs the stored dismiss action,
 * clears the auth cache and clears logoutSignal, while failure or a signed-out answer drops the
 * stored action and posts an error code. Rx subscriptions share one CompositeDisposable that is
 * cleared with the view model.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.AuthenticationPayload
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.gi.common.GlobalIdentityPlugin
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch
import timber.log.Timber

class LogoutViewModel(
    private val lunaSDK: LunaLauncher,
    private val analyticsService: CompositeAnalyticsTracker,
    private val globalIdentityPlugin: GlobalIdentityPlugin,
    private val dispatcherProvider: CoroutineDispatchers
) : AnalyticsViewModel(analyticsService) {
    private val disposables = CompositeDisposable()

    private val logoutEvent = SingleEventLiveData<Void>()
    private val errorCodeData = MutableLiveData<Int?>()

    val logoutSignal: LiveData<Void>
        get() = logoutEvent

    val errorCode: LiveData<Int?>
        get() = errorCodeData

    /**
     * Holds the dialog result waiting on the sign-in check; it is reset to null after it runs, on
     * logout failure, or when the user is not signed in.
     */
    var pendingConfirmation: ConfirmationDialogFragment.ActionResult? = null

    fun logout() {
        // The logout call runs on the Rx IO scheduler, but its callbacks return on the main
        // thread, which the synchronous LiveData value writes in the handlers need.
        lunaSDK.authFeature
            .logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLogoutSuccess() }, { onLogoutError(it) })
            .addTo(disposables)
    }

    private fun onLogoutSuccess() {
        runPendingAction()
        loadUserProfile()
        logoutEvent.clear()
        analyticsService.trackAuthentication(AuthenticationPayload.ActionType.LOGOUT)
    }

    private fun onLogoutError(e: Throwable) {
        pendingConfirmation = null
        postErrorCode(e)
    }

    private fun postErrorCode(e: Throwable) {
        // Only a LunaError carries an HTTP status; any other failure posts null.
        errorCodeData.value = when (e) {
            is LunaError -> e.httpStatusCode
            else -> null
        }
    }

    fun showConfirmation() {
        globalIdentityPlugin.checkSignedIn({ signedIn ->
            if (signedIn) {
                runPendingAction()
                loadUserProfile()
                logoutEvent.clear()
            } else {
                pendingConfirmation = null
                // Zero marks the signed-out case, distinct from the null posted for logout
                // failures that are not HTTP errors.
                errorCodeData.value = 0
            }
        }, {
            logout()
        })
    }

    fun loadUserProfile() {
        // Runs in viewModelScope, so the cache clear is cancelled if the view model is cleared
        // first.
        viewModelScope.launch(dispatcherProvider.io) {
            lunaSDK.authFeature.clearCache()
        }
    }

    fun runPendingAction() {
        (pendingConfirmation as? ConfirmationDialogFragment.ActionResult.DismissModalResult)?.dismissModal?.invoke()
        pendingConfirmation = null
    }

    fun observeDialogResults(publishSubject: PublishSubject<ConfirmationDialogFragment.ActionResult>): PublishSubject<ConfirmationDialogFragment.ActionResult> {
        publishSubject.subscribe(
            { handleDialogResult(it) },
            Timber::e
        ).addTo(disposables)
        // The same subject is returned so callers can keep chaining or emitting on it.
        return publishSubject
    }

    private fun handleDialogResult(result: ConfirmationDialogFragment.ActionResult) {
        if (result is ConfirmationDialogFragment.ActionResult.DismissModalResult) {
            pendingConfirmation = result
            showConfirmation()
        } else if (result is ConfirmationDialogFragment.ActionResult.CancelResult) {
            analyticsService.setPageValue(ElementType2.CANCEL.value)
            // A cancel is reported as a browse event with both numeric arguments zero; results of
            // any other kind are ignored.
            analyticsService.trackBrowseEvent(0L, 0L)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
