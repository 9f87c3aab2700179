/*
 * Binds the edit-profile layout to the shared profile widget, exposing its four views so the base
 * class's pin-lock logic works on this layout.
 */
package com.veltavo.plus.presentation.components.profiles

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.databinding.UserProfileWidgetEditBinding

class UserProfileWidgetEdit @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    UserProfileWidget<UserProfileWidgetEditBinding>(context, attrs, defStyleAttr) {

    /**
     * Declared first because the view fields below read binding, and Kotlin runs initializers in
     * order.
     */
    override val binding: UserProfileWidgetEditBinding = UserProfileWidgetEditBinding.inflate(inflater, this, true)

    override val profileImage: AppCompatImageWithAlphaView = binding.profileImage
    override val profileName: TextView = binding.profileName
    /**
     * Narrows the overlay to a non-null ImageView.
     */
    override val profileImageOverlay: ImageView = binding.profileImageOverlay
    override val profileFallbackText: TextView = binding.profileFallbackText
}
