/*
 * Shows a full-screen dialog with a heading, a message, a formatted link line and one button, all
 * taken from the fragment's arguments. newInstance stores the texts in a Bundle, the lazy
 * properties read them back, and onViewCreated binds the inflated view before bindContent fills
 * it. A button click runs the caller's action and then dismisses, and each dismissal is passed on
 * to onDismissListener.
 */
package com.veltavo.plus.presentation.fragments

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.databinding.UrlMessageDialogBinding

internal class LegacyUsersPopUpFragment : BaseFullScreenDialogFragment() {

    /**
     * A key missing from the arguments reads as null, so a text not given to newInstance leaves
     * its view empty.
     */
    private val headingText by lazy { arguments?.getString(KEY_HEADING_TEXT) }
    private val bodyText by lazy { arguments?.getString(KEY_BODY_TEXT) }
    private val linkText by lazy { arguments?.getString(KEY_LINK_EXT) }

    private var binding: UrlMessageDialogBinding? = null

    var onButtonClickAction: (() -> Unit)? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Throws if read before onViewCreated has set binding.
     */
    private val bindingInt get() = binding!!

    /**
     * The inflated layout must be one that UrlMessageDialogBinding can bind, because onViewCreated
     * binds this view with it.
     */
    @SuppressLint("inflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_legacy_users_dialog, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has handled the dismissal.
        onDismissListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = UrlMessageDialogBinding.bind(view)
        bindContent()
    }

    private fun bindContent() {
        bindingInt.run {
            title.text = headingText
            message.text = bodyText
            // linkText is passed as the format argument even when it is null.
            urlLabel.text = getString(R.string.legacy_users_link_format, linkText)
            okButton.setOnClickListener {
                // The action runs before dismiss, so it executes while the dialog is still
                // showing.
                onButtonClickAction?.invoke()
                dismiss()
            }
        }
    }

    companion object {
        private const val KEY_HEADING_TEXT = "KEY_HEADING_TEXT"
        private const val KEY_BODY_TEXT = "KEY_BODY_TEXT"
        private const val KEY_LINK_EXT = "KEY_LINK_EXT"
        fun newInstance(
            headingText: String?,
            bodyText: String?,
            linkText: String?
        ): LegacyUsersPopUpFragment {
            return LegacyUsersPopUpFragment().apply {
                // Only non-null texts are stored in the arguments
                arguments = Bundle().apply {
                    headingText?.let { putString(KEY_HEADING_TEXT, it) }
                    bodyText?.let { putString(KEY_BODY_TEXT, it) }
                    linkText?.let { putString(KEY_LINK_EXT, it) }
                }
            }
        }
    }
}
