/*
 * Shows a leanback guided-step dialog whose title, message and up to three buttons come from
 * string resource ids that newInstance stores in the arguments. The host context must implement
 * DialogCallback, because onAttach casts it. Button clicks forward to that callback and then close
 * the guided steps. Each resource id is read lazily, and an absent key yields null, which leaves
 * the text empty or the button out.
 */
package com.veltavo.luna.tv.presentation.dialog

import android.content.Context
import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.veltavo.luna.presentation.dialog.DialogCallback

class LunaDialogFragment : GuidedStepSupportFragment() {

    /**
     * Assigned in onAttach from the host context.
     */
    private lateinit var listener: DialogCallback

    private val titleRes by lazy { arguments.readResource(KEY_TITLE) }
    private val messageRes by lazy { arguments.readResource(KEY_MESSAGE) }
    private val positiveRes by lazy { arguments.readResource(KEY_POSITIVE_BUTTON) }
    private val negativeRes by lazy { arguments.readResource(KEY_NEGATIVE_BUTTON) }
    private val neutralRes by lazy { arguments.readResource(KEY_NEUTRAL_BUTTON) }

    override fun onCreateActions(
        actions: MutableList<GuidedAction>,
        savedInstanceState: Bundle?
    ) {
        // Action ids link the buttons to callbacks in onGuidedActionClicked: 0 positive, 1 negative, 2 neutral. Null
        // resources add no button.
        positiveRes?.let { actions.addAction(it, 0) }
        negativeRes?.let { actions.addAction(it, 1) }
        neutralRes?.let { actions.addAction(it, 2) }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // A missing title or message falls back to an empty string; the guidance gets no
        // breadcrumb and no icon.
        val title = titleRes?.let(::getString) ?: ""
        val message = messageRes?.let(::getString) ?: ""
        return GuidanceStylist.Guidance(title, message, "", null)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            // The positive button calls onConfirm, and the negative and neutral buttons call
            // onCancel, by this mapping.
            0L -> listener.onConfirm()
            1L -> listener.onCancel()
            2L -> listener.onCancel()
            else -> Unit
        }
        // Runs for every action id, including unknown ones, so any click closes the dialog.
        finishGuidedStepSupportFragments()
    }

    override fun onAttach(context: Context) {
        // The cast throws ClassCastException when the host context does not implement
        // DialogCallback.
        listener = context as DialogCallback
        super.onAttach(context)
    }

    /**
     * Builds an action carrying the given id, with its title resolved from the resource, and
     * appends it to the receiver list.
     */
    private fun MutableList<GuidedAction>.addAction(resId: Int, id: Long) {
        val action = GuidedAction.Builder(requireContext())
            .id(id)
            .title(getString(resId))
            .build()
        add(action)
    }

    companion object {
        private const val KEY_TITLE = "keyTitle"
        private const val KEY_MESSAGE = "keyMessage"
        private const val KEY_POSITIVE_BUTTON = "keyPositiveButton"
        private const val KEY_NEGATIVE_BUTTON = "keyNegativeButton"
        private const val KEY_NEUTRAL_BUTTON = "keyNeutralButton"

        fun newInstance(
            title: Int?,
            message: Int?,
            positiveButton: Int?,
            negativeButton: Int?,
            neutralButton: Int?
        ): GuidedStepSupportFragment = LunaDialogFragment().apply {
            // Only non-null ids are stored, so an absent key is what readResource later turns into
            // null.
            arguments = Bundle().apply {
                title?.let { putInt(KEY_TITLE, it) }
                message?.let { putInt(KEY_MESSAGE, it) }
                positiveButton?.let { putInt(KEY_POSITIVE_BUTTON, it) }
                negativeButton?.let { putInt(KEY_NEGATIVE_BUTTON, it) }
                neutralButton?.let { putInt(KEY_NEUTRAL_BUTTON, it) }
            }
        }

        /**
         * -1 marks a missing key: with no KEY_NEUTRAL_BUTTON, getInt returns -1, this yields null,
         * and no neutral button is added. A stored id of -1 would read back as null too.
         */
        private fun Bundle?.readResource(key: String): Int? {
            if (this == null) return null
            val resId = getInt(key, -1)
            return if (resId != -1) resId else null
        }
    }
}
