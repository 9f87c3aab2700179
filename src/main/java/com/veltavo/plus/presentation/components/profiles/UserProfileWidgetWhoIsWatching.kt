/*
 * Binds the who-is-watching layout to the shared profile widget, exposing image, name and fallback
 * text views for the base class's pin-lock logic while supplying no overlay.
 */
package com.veltavo.plus.presentation.components.profiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.databinding.UserProfileWhoIsWatchingBinding as UserProfileWidgetWhoIsWatchingBinding

class UserProfileWidgetWhoIsWatching @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,

) :
    UserProfileWidget<UserProfileWidgetWhoIsWatchingBinding>(context, attrs, defStyleAttr) {

    /**
     * Declared before the view fields, which read binding during their own initialization.
     */
    override val binding: UserProfileWidgetWhoIsWatchingBinding =
        UserProfileWidgetWhoIsWatchingBinding.inflate(inflater, this, true)

    override val profileImage: AppCompatImageWithAlphaView = binding.profileImage
    override val profileName: TextView = binding.profileName

    // This layout has no image overlay view.
    override var profileImageOverlay: View? = null
    /**
     * Unlike the overlay, fallback text is taken from the layout and is never null here.
     */
    override val profileFallbackText: TextView = binding.profileFallbackText
}
