/*
 * Turns a dialog activity's result into one of four optional callbacks. The request code and
 * RESULT_OK are checked first, and then the KEY_RESULT extra set by BaseDialogActivity picks the
 * callback.
 */
package com.veltavo.luna.presentation.dialog

import android.app.Activity
import android.content.Intent

object DialogResultHandler {

    fun dispatchResult(
        requestCode: Int,
        expectedRequestCode: Int,
        resultCode: Int,
        data: Intent?,
        onDismiss: (() -> Unit)? = null,
        onConfirm: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        onCancelRequest: (() -> Unit)? = null,
    ) {
        if (requestCode != expectedRequestCode) return
        // Any other result code, such as the system's RESULT_CANCELED, is ignored without invoking
        // any callback.
        if (resultCode != Activity.RESULT_OK) return

        // With RESULT_OK the intent is assumed present, and a null data throws here. A missing
        // extra yields RESULT_ERROR, which matches no branch, so nothing runs.
        when (data!!.getIntExtra(BaseDialogActivity.KEY_RESULT, RESULT_ERROR)) {
            BaseDialogActivity.RESULT_DISMISS -> onDismiss?.invoke()
            BaseDialogActivity.RESULT_POSITIVE -> onConfirm?.invoke()
            BaseDialogActivity.RESULT_NEGATIVE -> onCancel?.invoke()
            BaseDialogActivity.RESULT_CANCEL -> onCancelRequest?.invoke()
        }
    }

    private const val RESULT_ERROR = -1
}
