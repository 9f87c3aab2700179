/*
 * Turns confirmation dialog results into follow-up actions. observeConfirmation subscribes to a
 * shared PublishSubject of ActionResult and returns it, so the caller pushes results into the
 * subject it gets back. Each result is handled with the isPaused value given when that
 * subscription was made. closeEvent and confirmedDismissEvent are the read-only outputs.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.LiveData
import com.veltavo.luna.LunaLauncher
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.viewmodel.DisposableViewModel
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class SubscriptionViewModel(private val lunaSDK: LunaLauncher) :
    DisposableViewModel() {

    private val closeSubject = SingleEventLiveData<Unit>()
    val closeEvent: LiveData<Unit>
        get() = closeSubject

    private val confirmedDismissSubject = SingleEventLiveData<Unit>()
    val confirmedDismissEvent: LiveData<Unit>
        get() = confirmedDismissSubject

    private val clickSubject: io.reactivex.subjects.PublishSubject<ConfirmationDialogFragment.ActionResult> =
        io.reactivex.subjects.PublishSubject.create()

    fun observeConfirmation(isPaused: Boolean?): io.reactivex.subjects.PublishSubject<ConfirmationDialogFragment.ActionResult> {
        // Errors on the subject are only logged, and that subscription ends.
        clickSubject.subscribe(
            { actionResult -> handleConfirmationResult(isPaused, actionResult) },
            { error -> Timber.e(error) }
        ).addTo(disposables)

        return clickSubject
    }

    private fun handleConfirmationResult(
        isPaused: Boolean?,
        actionResult: ConfirmationDialogFragment.ActionResult
    ) {
        when (actionResult) {
            is ConfirmationDialogFragment.ActionResult.DismissModalResult -> {
                // Only an explicit true counts as paused. Null and false take the other branch,
                // which also clears purchase state and calls validateNoPausedSubscriptions, in
                // that order.
                if (isPaused == true) {
                    confirmedDismissSubject.clear()
                } else {
                    closeSubject.clear()
                    lunaSDK.purchaseFeature.clearState()
                    lunaSDK.purchaseFeature.validateNoPausedSubscriptions()
                }
            }
            is ConfirmationDialogFragment.ActionResult.CancelResult -> {
                // Cancel touches only closeSubject, whatever isPaused is.
                closeSubject.clear()
            }
        }
    }
}
