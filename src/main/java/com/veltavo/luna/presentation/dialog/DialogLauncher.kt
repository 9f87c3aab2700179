/*
 * Starts a BaseDialogActivity subclass for a result, from either an activity or a fragment. Host
 * hides which of the two starts the activity and supplies the Context for the Intent. Resource ids
 * and the cancelable flag are packed as extras under BaseDialogActivity's keys. The dialog's
 * choice comes back through the host's activity result with the same request code, which
 * DialogResultHandler.dispatchResult checks.
 */
package com.veltavo.luna.presentation.dialog

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

@Deprecated("Use AlertDialogViewController going forward")
class DialogLauncher(private val dialogActivityClass: Class<out BaseDialogActivity>) {

    sealed class Host {
        abstract val context: Context
        abstract fun startForResult(intent: Intent, requestCode: Int)

        class ActivityHost(private val activity: FragmentActivity) : Host() {
            override val context: FragmentActivity
                get() = activity

            override fun startForResult(intent: Intent, requestCode: Int) {
                activity.startActivityForResult(intent, requestCode)
            }
        }

        class FragmentHost(private val fragment: Fragment) : Host() {
            /**
             * Evaluated once when the host is built, so requireContext() throws if the fragment is
             * not attached at that moment.
             */
            override val context: Context = fragment.requireContext()

            override fun startForResult(intent: Intent, requestCode: Int) {
                fragment.startActivityForResult(intent, requestCode)
            }

        }
    }

    private fun createIntent(
        context: Context,
        titleRes: Int?,
        messageRes: Int?,
        positiveButtonRes: Int?,
        negativeButtonRes: Int?,
        neutralButtonRes: Int?,
        isCancelable: Boolean
    ) =
        Intent(context, dialogActivityClass)
            .apply {
                // Only non-null ids are written, so a missing one reads back as null in
                // BaseDialogActivity instead of the -1 sentinel.
                titleRes?.also { putExtra(BaseDialogActivity.KEY_TITLE, it) }
                messageRes?.also { putExtra(BaseDialogActivity.KEY_MESSAGE, it) }
                positiveButtonRes?.also { putExtra(BaseDialogActivity.KEY_POSITIVE_BUTTON, it) }
                negativeButtonRes?.also { putExtra(BaseDialogActivity.KEY_NEGATIVE_BUTTON, it) }
                neutralButtonRes?.also { putExtra(BaseDialogActivity.KEY_NEUTRAL_BUTTON, it) }
                // Always written, unlike the resource ids.
                putExtra(BaseDialogActivity.KEY_IS_CANCELABLE, isCancelable)
            }

    /**
     * Show dialog.
     *
     * Starts the dialog activity for a result from the given host.
     */
    fun show(
        host: Host,
        requestCode: Int,
        titleRes: Int? = null,
        messageRes: Int? = null,
        positiveButtonRes: Int? = null,
        negativeButtonRes: Int? = null,
        neutralButtonRes: Int? = null,
        isCancelable: Boolean = true
    ) = host.startForResult(
        createIntent(
            host.context, titleRes, messageRes,
            positiveButtonRes, negativeButtonRes, neutralButtonRes, isCancelable
        ),
        requestCode
    )
}
