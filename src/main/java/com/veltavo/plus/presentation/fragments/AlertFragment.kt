/*
 * Full-screen dialog showing a link message, an optional info message and a back button, all set
 * through arguments that create writes and the lazy fields read on first use. onViewCreated binds
 * the view, fills it from those arguments and adds a back-key handler that opens an exit
 * confirmation instead of closing. The back button dismisses the dialog, and onDismiss passes the
 * event on to a listener registered with setDismissListener.
 */
package com.veltavo.plus.presentation.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.databinding.NeedHelpBinding

class AlertFragment : BaseFullScreenDialogFragment() {

    companion object {
        /**
         * Null link and info messages leave their keys out, but the button text and both flags are
         * always stored; a null button text later falls back to the default back label.
         */
        fun create(linkMessage: String? = null, infoMessage: String? = null, buttonText: String? = null, errorModal: Boolean = true, showButton: Boolean = true): AlertFragment {
            val frag = AlertFragment()

            val arguments = Bundle()

            if (linkMessage != null)
                arguments.putString("key_link_message", linkMessage)

            if (infoMessage != null)
                arguments.putString("key_info_message", infoMessage)

            arguments.putString("key_button_text", buttonText)
            arguments.putBoolean("error_modal_message", errorModal)
            arguments.putBoolean("show_button",showButton)

            frag.arguments = arguments

            return frag
        }
    }

    private val linkMessage by lazy { arguments?.getString("key_link_message") }
    /**
     * The key is present only when create received an info message, so a missing one reads as null
     * and hides the info view.
     */
    private val infoMessage by lazy { if (arguments?.containsKey("key_info_message") == true) arguments?.getString("key_info_message") else null }
    private val errorModal by lazy { arguments?.getBoolean("error_modal_message") }
    /**
     * Bundle.getString with a default also returns that default when the stored value is null, so
     * create(buttonText = null) shows R.string.back_button_text.
     */
    private val buttonText by lazy { arguments?.getString("key_button_text", getString(R.string.back_button_text)) }
    private val showButton by lazy { arguments?.getBoolean("show_button") }
    private var binding: NeedHelpBinding? = null
    /**
     * Throws if used before onViewCreated sets the binding.
     */
    private val b get() = binding!!
    private var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = NeedHelpBinding.bind(view)

        populateViews()

        // Only the release of the back key is consumed; the root view gets focus in populateViews
        // so that this listener receives keys.
        view.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                showExitConfirmation()
                true
            } else {
                false
            }
        }
    }

    private fun showExitConfirmation() {
        val dialog = ConfirmationDialogFragment.newInstance(
            description = getString(R.string.are_you_sure_you_want_to_exit),

            positiveButtonLabel = R.string.exit,
            negativeButtonLabel = R.string.cancel
        )

        // With no attached activity, the confirmation is not shown.
        activity?.supportFragmentManager?.let {
            dialog.show(it, dialog.tag)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_alert, container, false)
    }

    private fun populateViews() =
        b.run {
            textLinkMessage.text = linkMessage
            textInfoMessage.text = infoMessage.orEmpty()
            textInfoMessage.isGone = infoMessage.isNullOrEmpty()
            backButton.text = buttonText
            // These comparisons are null-safe: when the arguments are missing the flags are null,
            // which keeps the button visible and hides the help text and link.
            backButton.isGone = showButton == false
            needHelpText.isGone = errorModal != true
            needHelpLink.isGone = errorModal != true

            root.requestFocus()
            setupBackButton()
        }

    private fun setupBackButton() {
        b.backButton.setOnClickListener {
            dismissFromClick(it)
        }
    }

    private fun dismissFromClick(view: View) {
        dismiss()
    }

    fun setDismissListener(dismissListener: DialogInterface.OnDismissListener?) {
        this.dismissListener = dismissListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The registered listener is told only after the base dismissal has run.
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }
}
