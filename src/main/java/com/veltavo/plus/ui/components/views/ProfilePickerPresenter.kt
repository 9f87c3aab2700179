/*
 * Presents Profile items in a Leanback list as an avatar, a name and an edit button, and forwards
 * actions to a ProfileActionHandler. Each bind looks up the child views, shows the name with an
 * optional pin lock icon, and wires the avatar's click and focus callbacks. An avatar click calls
 * onProfileAction with false, and an edit button click calls it with true. The edit button's own
 * focus and key listeners switch its icon, scale, caption and outline, and hide the button when
 * the D-pad moves sideways.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.presentation.fragments.profiles.ProfilePickerFragment
import com.veltavo.plus.ui.components.models.ProfileImageModel
import com.veltavo.plus.ui.components.utils.animateScale
import com.veltavo.plus.ui.components.views.molecule.ProfileImageMolecule

class ProfilePickerPresenter(private val listener: ProfilePickerFragment.ProfileActionHandler?) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val profileView = inflater.inflate(R.layout.item_profile_picker, parent, false)
        return Presenter.ViewHolder(profileView)
    }

    /**
     * An item that is not a Profile only has its name alpha reset; text, icons and listeners from
     * an earlier bind stay as they were.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        val profileData = item as? Profile
        val profileView = viewHolder?.view ?: return
        val profileImage = profileView.findViewById<ImageView>(R.id.profileImageOutline)
        val profileImageContainer = profileView.findViewById<ProfileImageMolecule>(R.id.profileImageContainer)
        val profileNameText = profileView.findViewById<TextView>(R.id.profileName)
        val editButton = profileView.findViewById<ImageView>(R.id.editImage)
        val editProfileText = profileView.findViewById<TextView>(R.id.editProfile)

        // Every bind starts the name dimmed at 0.5 alpha, and the avatar's focus callback raises
        // it to 1.
        profileNameText.alpha = UNFOCUSED_TEXT_ALPHA

        profileData?.let { profile ->
            val displayName = profile.getDisplayName()
            profileNameText.text = displayName
            profileNameText.contentDescription = displayName

            // The pin icon depends only on isPinProtected, and a null value is treated like false.
            setPinIcon(profileNameText, profile.isPinProtected(), (profileImageContainer?.hasFocus() == true))

            // The avatar's focus callback shows the edit button only when the avatar gains focus
            // on a non-kid profile or the edit button already holds focus; for example, a kid
            // profile's avatar gaining focus leaves the button INVISIBLE.
            profileImageContainer?.bindData(
                ProfileImageModel(
                    profile,
                    onClick = {
                        listener?.onProfileAction(profile, false)
                    },
                    onFocus = { _, hasFocus ->
                        profileNameText.alpha = if (hasFocus) FOCUSED_TEXT_ALPHA else UNFOCUSED_TEXT_ALPHA
                        editButton?.visibility =
                            if (!editButton.hasFocus() && (!hasFocus || profile.isKid() || profile.isKid())) {
                                View.INVISIBLE
                            } else {
                                View.VISIBLE
                            }
                    }
                )
            )

            editButton?.setOnClickListener {
                onProfileClick(profile)
            }

            bindFocusListeners(editButton, profileImage, editProfileText)
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        // No-op
    }

    /**
     * A resource id of 0 clears the drawable, so an unprotected profile loses any lock icon left
     * from a previous bind; the icon sits in the left position.
     */
    private fun setPinIcon(textView: TextView, isPinProtected: Boolean?, isFocused: Boolean) {
        textView.setCompoundDrawablesWithIntrinsicBounds(
            if (isPinProtected == true) {
                R.drawable.ic_pin_lock
            } else {
                0
            },
            0,
            0,
            0
        )
    }

    private fun onProfileClick(profileData: Profile) {
        listener?.onProfileAction(profileData, true)
    }

    /**
     * Both listeners are set only when the layout has an edit button, and the same button object
     * is passed through so the key handler can hide it.
     */
    private fun bindFocusListeners(editButton: ImageView?, profileImage: ImageView?, editProfileTextView: TextView?) {
        if (editButton != null) {
            editButton.onFocusChangeListener = View.OnFocusChangeListener { editView, hasFocus ->
                updateFocusState(editProfileTextView, profileImage, editButton, editView, hasFocus)
            }
        }

        if (editButton != null) {
            editButton.setOnKeyListener { button, keyCode, _ ->
                onEditButtonKey(editButton, button, keyCode)
            }
        }
    }

    private fun loadDrawable(context: Context, drawableRes: Int): Drawable? =
        ContextCompat.getDrawable(context, drawableRes)

    // Hides the edit button when focus moves left or right; the event is never consumed.
    private fun onEditButtonKey(editButton: ImageView, button: View, keyCode: Int): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> editButton.visibility = View.INVISIBLE
        }
        return false
    }

    /**
     * Runs on every edit button focus change. Gaining focus shows the caption, shows the outline
     * image with the unfocused outline drawable, calls animateScale(true) and swaps in the focus
     * icon. Losing focus hides the caption, removes the outline with GONE so it takes no space,
     * calls animateScale(false) and restores the default icon.
     */
    private fun updateFocusState(
        editProfileTextView: TextView?,
        profileImage: ImageView?,
        editButton: ImageView,
        editView: View,
        hasFocus: Boolean
    ) {
        editProfileTextView?.visibility = if (hasFocus) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        profileImage?.visibility = if (!hasFocus) View.GONE else View.VISIBLE
        if (hasFocus && profileImage != null) {
            profileImage.setImageDrawable(
                loadDrawable(
                    profileImage.context,
                    R.drawable.bg_profile_image_outline_unfocused
                )
            )
        }
        editView.animateScale(hasFocus)
        editButton.setImageDrawable(
            loadDrawable(
                editButton.context,
                if (hasFocus) R.drawable.ic_btn_edit_focus else R.drawable.ic_btn_edit_default
            )
        )
    }

    /**
     * Name text alpha levels for the avatar's unfocused and focused states.
     */
    private companion object {
        private const val UNFOCUSED_TEXT_ALPHA = 0.5F
        private const val FOCUSED_TEXT_ALPHA = 1F
    }
}
