/*
 * Turns restore-purchase events from a UiEventSource into dialogs and a loading indicator for one
 * fragment. observeViewModel stores the fragment, loading view and success callback, subscribes to
 * five event streams on the fragment's view lifecycle and registers itself as that lifecycle's
 * observer. When the view is destroyed, onDestroy drops all three references, after which dialog
 * and loading calls do nothing. Dialogs from lunaDialogFactory carry request code 135 for success
 * and 134 otherwise; handleActivityResult routes results back with code 135 and the stored
 * callback.
 */
package com.veltavo.plus.presentation.fragments.utils

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.presentation.dialog.DialogLauncher
import com.veltavo.luna.presentation.dialog.DialogResultHandler
import com.veltavo.newCommons.event.OneShotEvent
import com.veltavo.plus.presentation.models.ScreenEvent
import com.veltavo.plus.presentation.viewmodel.utils.UiEventSource
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class RestorePurchaseUiDelegate(private val lunaDialogFactory: DialogLauncher) : LifecycleObserver {

    /**
     * These three references live only between observeViewModel and the view's ON_DESTROY.
     */
    private var loadingView: View? = null
    private var restoreSuccessCallback: (() -> Unit)? = null
    private var fragment: Fragment? = null

    /**
     * Call only once the fragment has a view, since viewLifecycleOwner throws otherwise. Mapping:
     * dismissEvent shows success, retryEvent shows no receipt, closeEvent shows unknown error,
     * loadingState toggles the view, errorEvent shows geoblock dialogs.
     */
    fun observeViewModel(
        restorePurchaseViewModelEventHandler: UiEventSource,
        fragment: Fragment,
        loadingView: View,
        restoreSuccessCallback: () -> Unit,
    ) {
        this.loadingView = loadingView
        this.fragment = fragment
        this.restoreSuccessCallback = restoreSuccessCallback
        fragment.viewLifecycleOwner.apply {
            // Registering on the view lifecycle, not the fragment's, makes onDestroy run each time
            // the view goes away.
            lifecycle.addObserver(this@RestorePurchaseUiDelegate)
            restorePurchaseViewModelEventHandler.dismissEvent.observe(this, { showSuccessDialog() })
            restorePurchaseViewModelEventHandler.retryEvent.observe(this, { showNoReceiptDialog() })
            restorePurchaseViewModelEventHandler.closeEvent.observe(this, { showUnknownErrorDialog() })
            restorePurchaseViewModelEventHandler.loadingState.observe(this, { setLoadingVisible(it) })
            restorePurchaseViewModelEventHandler.errorEvent.observe(this, { onGeoblockEvent(it) })
        }
    }

    /**
     * Passes request code 135, used only by the success dialog, with the stored callback both
     * positionally and as onConfirm; after onDestroy that callback is null.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        DialogResultHandler.dispatchResult(
            fragmentRestorePurchasesSuccessRequestCode,
            requestCode,
            resultCode,
            data,
            restoreSuccessCallback,
            onConfirm = restoreSuccessCallback,
        )
    }

    /**
     * Does nothing without a fragment. Dismiss and Retry pick two geoblock messages; other screen
     * events are ignored.
     */
    private fun onGeoblockEvent(event: OneShotEvent<out ScreenEvent>) {
        fragment?.let {
            val context = it.requireContext()
            event.handleContent {
                when (this) {
                    ScreenEvent.Dismiss -> showErrorDialog(context, context.getString(R.string.signin_geoblocked_error_message))
                    ScreenEvent.Retry -> showErrorDialog(context, context.getString(R.string.signin_geoblocked_error_message_empty_territory))
                    else -> {}
                }
            }
        }
    }

    /**
     * Built with MaterialAlertDialogBuilder rather than lunaDialogFactory, so it has no request
     * code and its button only dismisses it.
     */
    private fun showErrorDialog(fragmentContext: Context, errorMessage: String) {
        MaterialAlertDialogBuilder(fragmentContext)
            .setTitle(R.string.signin_geoblocked_error_title)
            .setMessage(errorMessage)
            .setPositiveButton(R.string.restore_purchase_dialog_cta) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .show()
    }

    private fun showNoReceiptDialog() {
        showDialog(
            titleRes = R.string.restore_purchase_no_receipt_title,
            messageRes = R.string.restore_purchase_no_receipt_message,
            ctaRes = R.string.restore_purchase_dialog_cta,
        )
    }

    private fun showUnknownErrorDialog() {
        showDialog(
            titleRes = R.string.restore_purchase_unknown_error_title,
            messageRes = R.string.restore_purchase_unknown_error_message,
            ctaRes = R.string.restore_purchase_dialog_cta,
        )
    }

    private fun showSuccessDialog() {
        showDialog(
            requestCode = fragmentRestorePurchasesSuccessRequestCode,
            titleRes = R.string.restore_purchase_success_title,
            messageRes = R.string.restore_purchase_success_message,
            ctaRes = R.string.restore_purchase_dialog_cta,
        )
    }

    /**
     * Defaults to the error request code 134; only showSuccessDialog passes 135. Returns without
     * showing anything before observeViewModel or after onDestroy.
     */
    private fun showDialog(
        requestCode: Int = fragmentRestorePurchasesErrorRequestCode,
        titleRes: Int,
        messageRes: Int,
        ctaRes: Int,
    ) {
        val fragment = this.fragment ?: return
        lunaDialogFactory.show(
            DialogLauncher.Host.FragmentHost(fragment),
            requestCode,
            titleRes,
            messageRes,
            ctaRes,
        )
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        loadingView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Clearing references lets the fragment and its views be collected even if this delegate
     * outlives them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        loadingView = null
        fragment = null
        restoreSuccessCallback = null
    }

    companion object {
        private const val fragmentRestorePurchasesSuccessRequestCode = 135
        private const val fragmentRestorePurchasesErrorRequestCode = 134
    }
}
