/*
 * Shows Material alert dialogs for purchase errors emitted by PurchaseViewModel, and marks each
 * event handled once the user dismisses its dialog. The init block observes errorEvents and
 * alertEvents with the given lifecycle owner. errorEvents get a dialog with a single OK button,
 * and OK or cancel triggers refreshPurchases. alertEvents get a dialog where OK or cancel also
 * refreshes, while the restore button calls restorePurchases. Titles and messages are built from
 * the peeked error, so the event stays unconsumed until the user acts.
 */
package com.veltavo.plus.iap.legacy.data

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.LifecycleOwner
import com.veltavo.newCommons.event.OneShotEvent
import com.veltavo.plus.iap.legacy.R
import com.veltavo.plus.iap.legacy.data.mappers.ErrorMessageMapper
import com.veltavo.plus.iap.legacy.domain.models.PurchaseError
import com.veltavo.plus.iap.legacy.presentation.viewmodels.PurchaseViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal class PurchaseErrorDialogPresenter(
    lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val errorViewModel: PurchaseViewModel,
    private val registerErrorMessageMapper: ErrorMessageMapper
) {

    init {
        errorViewModel.errorEvents.observe(lifecycleOwner) { event ->
            onRegisterErrorEvent(event)
        }
        errorViewModel.alertEvents.observe(lifecycleOwner) { event ->
            onPurchaseErrorEvent(event)
        }
    }

    private fun onRegisterErrorEvent(event: OneShotEvent<PurchaseError>) {
        showRegisterErrorDialog(event)
    }

    private fun onPurchaseErrorEvent(event: OneShotEvent<PurchaseError>) {
        showPurchaseErrorDialog(event)
    }

    private fun onRegisterDialogOk(
        event: OneShotEvent<PurchaseError>,
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") id: Int
    ) = confirmRegisterError(event)

    private fun onRegisterDialogCancel(
        event: OneShotEvent<PurchaseError>,
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface
    ) {
        confirmRegisterError(event)
    }

    private fun onPurchaseDialogCancel(
        event: OneShotEvent<PurchaseError>,
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface
    ) = confirmRegisterError(event)

    private fun onPurchaseDialogNegative(
        event: OneShotEvent<PurchaseError>,
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") id: Int
    ) = confirmRegisterError(event)

    private fun onPurchaseDialogPositive(
        event: OneShotEvent<PurchaseError>,
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") id: Int
    ) = confirmPurchaseError(event)

    private fun getErrorMessage(error: PurchaseError) = registerErrorMessageMapper.map(error)

    /**
     * Google or Amazon auth failures get the payment_error title, and every other error gets the
     * generic error title.
     */
    private fun getErrorTitle(error: PurchaseError) = if (
        error is PurchaseError.GoogleAuthFail ||
        error is PurchaseError.AmazonAuthFail
    ) {
        context.getString(R.string.payment_error)
    } else {
        context.getString(R.string.error)
    }

    /**
     * Reading contentIfNotHandled marks the event consumed, and its returned value is discarded.
     * The refresh runs first, so OK or cancel on the register dialog reloads purchases, and so do
     * OK or cancel on the purchase dialog.
     */
    private fun confirmRegisterError(event: OneShotEvent<PurchaseError>) {
        errorViewModel.refreshPurchases()
        event.contentIfNotHandled
    }

    private fun showRegisterErrorDialog(event: OneShotEvent<PurchaseError>) {
        // peekContent reads the error without consuming the event, so the event stays pending
        // until a button or cancel confirms it.
        val error = event.peekContent()
        MaterialAlertDialogBuilder(context)
            .setTitle(getErrorTitle(error))
            .setMessage(getErrorMessage(error))
            .setOnCancelListener { dialog -> onRegisterDialogCancel(event, dialog) }
            .setPositiveButton(R.string.ok) { dialog, id -> onRegisterDialogOk(event, dialog, id) }
            .show()
    }

    /**
     * Consumes the event after asking the view model to restore purchases, and only the restore
     * button reaches this method.
     */
    private fun confirmPurchaseError(event: OneShotEvent<PurchaseError>) {
        errorViewModel.restorePurchases()
        event.contentIfNotHandled
    }

    private fun showPurchaseErrorDialog(event: OneShotEvent<PurchaseError>) {
        val error = event.peekContent()
        // OK sits in the negative slot so the restore action can take the positive one.
        MaterialAlertDialogBuilder(context)
            .setTitle(getErrorTitle(error))
            .setMessage(getErrorMessage(error))
            .setOnCancelListener { dialog -> onPurchaseDialogCancel(event, dialog) }
            .setNegativeButton(R.string.ok) { dialog, id -> onPurchaseDialogNegative(event, dialog, id) }
            .setPositiveButton(R.string.restore_purchases) { dialog, id -> onPurchaseDialogPositive(event, dialog, id) }
            .show()
    }
}
