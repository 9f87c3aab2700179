/*
 * Base for activities that show a dialog built from resource ids passed as intent extras, and that
 * report the user's choice back to the caller. Each callback maps to one result constant, which is
 * stored in the KEY_RESULT extra while the activity result code stays RESULT_OK. DialogLauncher
 * writes the extras and DialogResultHandler reads the result.
 */
package com.veltavo.luna.presentation.dialog

import android.app.Activity
import android.content.Intent
import com.veltavo.luna.presentation.LunaBaseActivity

abstract class BaseDialogActivity : LunaBaseActivity(), DialogCallback {

    /**
     * Read lazily from the intent on first access. An absent extra becomes null.
     */
    protected val titleRes by lazy { intent.getOptionalIntExtra(KEY_TITLE) }
    protected val messageRes by lazy { intent.getOptionalIntExtra(KEY_MESSAGE) }
    protected val positiveButtonRes by lazy { intent.getOptionalIntExtra(KEY_POSITIVE_BUTTON) }
    protected val negativeButtonRes by lazy { intent.getOptionalIntExtra(KEY_NEGATIVE_BUTTON) }
    protected val neutralButtonRes by lazy { intent.getOptionalIntExtra(KEY_NEUTRAL_BUTTON) }
    /**
     * Defaults to true when the launcher did not set the extra.
     */
    protected val isCancelable by lazy { intent.getBooleanExtra(KEY_IS_CANCELABLE, true) }

    override fun onDismiss() {
        finishWithResult(RESULT_DISMISS)
    }

    override fun onConfirm() {
        finishWithResult(RESULT_POSITIVE)
    }

    override fun onCancel() {
        finishWithResult(RESULT_NEGATIVE)
    }

    open fun cancel() {
        finishWithResult(RESULT_CANCEL)
    }

    /**
     * -1 is used as the "not set" sentinel, so a real value of -1 cannot be passed through these
     * extras.
     */
    private fun Intent.getOptionalIntExtra(extra: String): Int? =
        getIntExtra(extra, -1).takeIf { it != -1 }

    /**
     * The outcome travels in KEY_RESULT rather than in the result code, which is always RESULT_OK.
     */
    private fun finishWithResult(result: Int) {
        val resultIntent = Intent()
        resultIntent.putExtra(KEY_RESULT, result)
        setResult(Activity.RESULT_OK, resultIntent)
    }

    companion object {
        internal const val KEY_MESSAGE = "keyMessage"
        internal const val KEY_NEGATIVE_BUTTON = "keyNegativeButton"
        internal const val KEY_NEUTRAL_BUTTON = "keyNeutralButton"
        internal const val KEY_POSITIVE_BUTTON = "keyPositiveButton"
        internal const val KEY_RESULT = "keyResult"
        internal const val KEY_TITLE = "keyTitle"
        internal const val KEY_IS_CANCELABLE = "keyIsCancelable"

        /**
         * These values are what DialogResultHandler switches on: 0 dismiss, 1 confirm, 2 negative,
         * 3 cancel request.
         */
        public const val RESULT_POSITIVE = 1
        public const val RESULT_NEGATIVE = 2
        public const val RESULT_CANCEL = 3
        internal const val RESULT_DISMISS = 0
    }
}
