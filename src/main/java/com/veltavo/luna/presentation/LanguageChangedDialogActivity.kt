/*
 * Shows a non-cancelable dialog as soon as the activity is created, and calls restart on the view
 * model when the dialog's result comes back confirmed. The dialog is launched through the injected
 * DialogLauncher with this activity as its host, so its outcome returns through onActivityResult.
 * There, DialogResultHandler compares the incoming request code against DIALOG_RESULT_ID before
 * deciding whether to run the confirm callback.
 */
package com.veltavo.luna.presentation

import android.content.Intent
import android.os.Bundle
import com.veltavo.luna.StringIds
import com.veltavo.luna.di.KoinComponentBase
import com.veltavo.luna.presentation.dialog.DialogLauncher
import com.veltavo.luna.presentation.dialog.DialogResultHandler
import com.veltavo.luna.presentation.viewmodel.AppRestartViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageChangedDialogActivity : LunaBaseActivity(), KoinComponentBase {

    private val viewModel: AppRestartViewModel by viewModel()
    /**
     * Injected lazily by Koin, so it is resolved on first use in onCreate.
     */
    private val dialog: DialogLauncher by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the dialog cannot be cancelled, it ends only through one of its two buttons.
        dialog.show(
            host = DialogLauncher.Host.ActivityHost(this),
            requestCode = DIALOG_RESULT_ID,
            messageRes = StringIds.language_changed_dialog_message,
            positiveButtonRes = StringIds.language_changed_dialog_positive,
            negativeButtonRes = StringIds.language_changed_dialog_negative,
            isCancelable = false,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code check lets results meant for other requests pass through without
        // triggering the restart.
        DialogResultHandler.dispatchResult(
            requestCode = requestCode,
            expectedRequestCode = DIALOG_RESULT_ID,
            resultCode = resultCode,
            data = data,
            onConfirm = {
                viewModel.restart()
            },
        )
    }

    companion object {
        /**
         * Must match the requestCode given to show, or the result is never matched.
         */
        private const val DIALOG_RESULT_ID = 1
    }
}
