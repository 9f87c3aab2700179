/*
 * Builds the season picker row: each holder shows a season label from a LabelsModel, styles itself
 * as selected or not, and may take focus. Selection is worked out on each bind by comparing the
 * index passed in with the holder's own adapter position. Focus and key listeners are installed
 * again on every bind, so the key listener's captured selected flag always matches the latest bind
 * of the reused view. Releasing left or right on an unselected row clicks that row, which lets
 * directional keys change the season.
 */
package com.veltavo.plus.ui.components.views.tabbedcontent.detail

import android.graphics.Typeface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.databinding.SeasonItemBinding
import com.veltavo.plus.ui.components.models.LabelsModel
import com.veltavo.plus.ui.components.views.tabbedcontent.TabbedContentAdapter

internal class SeasonButtonAdapter :
    TabbedContentAdapter<SeasonButtonAdapter.SeasonButtonViewHolder>() {

    /**
     * Reassigned in every onCreateViewHolder call, so it refers only to the binding of the most
     * recently created holder.
     */
    lateinit var binding: SeasonItemBinding

    class SeasonButtonViewHolder(
        private val viewBinding: SeasonItemBinding
    ) : TabbedContentAdapter.ContentViewHolder(viewBinding.root) {

        override fun bind(
            item: LabelsModel?,
            index: Int,
            requestFocus: Boolean
        ) {
            // The season name is parsed as an integer for the season_placeholder format; a name of
            // "2" gives 2, while a name that isn't an integer passes null as the argument.
            val seasonText = viewBinding.root.context.getString(R.string.season_placeholder, item?.name?.toIntOrNull())
            viewBinding.button.run {
                text = seasonText
                contentDescription = seasonText
            }

            // Example: bound with index 2, the holder at adapter position 2 becomes selected and
            // holders at other positions are styled as unselected.
            val isSelected = index == adapterPosition
            updateSelection(isSelected)

            // Focus is requested only for the selected row and only when the caller asks, so other
            // binds leave focus where it is.
            if (isSelected && requestFocus) {
                viewBinding.root.requestFocus()
            }

            // Both listeners are replaced on each bind because the holder is reused; the key
            // listener captures isSelected as of this bind.
            setFocusListener()
            setKeyListener(viewBinding.root, isSelected)
        }

        // Left/right on an unselected season selects it silently; the key event is always consumed.
        private fun setKeyListener(itemView: View, isSelected: Boolean) {
            itemView.setOnKeyListener { _, keyCode, event ->
                when {
                    // Only the release of left or right is handled here; the press and every other
                    // key return false and go on to the view's default handling.
                    event.action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) -> {
                        if (!isSelected) {
                            // Sound effects are turned off for the synthetic click so selecting
                            // via left/right makes no click sound; they are restored
                            // afterwards.
                            val soundEffectsEnabled = itemView.isSoundEffectsEnabled
                            itemView.isSoundEffectsEnabled = false
                            itemView.performClick()
                            itemView.isSoundEffectsEnabled = soundEffectsEnabled
                        }
                        true
                    }
                    else -> false
                }
            }
        }

        private fun setFocusListener() {
            // Gaining focus sets the focus background on the button; losing focus does not change
            // it back in this listener.
            viewBinding.root.setOnFocusChangeListener { _, isFocused ->
                if (isFocused) {
                    viewBinding.button.run {
                        setBackgroundResource(R.drawable.bg_round_focus)
                    }
                }
            }
        }

        private fun updateSelection(isSelected: Boolean) {
            viewBinding.button.run {
                this.isSelected = isSelected
                // Typeface.create starts from the button's current typeface, so the font family is
                // kept and only the bold or normal style changes.
                typeface = Typeface.create(typeface, if (this.isSelected) Typeface.BOLD else Typeface.NORMAL)
                setTextColor(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        if (this.isSelected) {
                            R.color.neutral_10
                        } else {
                            R.color.neutral_10_alpha60
                        }
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonButtonAdapter.SeasonButtonViewHolder {
        binding = SeasonItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SeasonButtonViewHolder(binding)
    }
}
