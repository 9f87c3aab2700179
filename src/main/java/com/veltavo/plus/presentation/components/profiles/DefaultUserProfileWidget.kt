/*
 * Binds the default profile layout to the shared profile widget, exposing its image, name, overlay
 * and fallback text views so the base class's pin-lock logic can act on them.
 */
package com.veltavo.plus.presentation.components.profiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.databinding.UserProfileWidgetBinding as DefaultUserProfileWidgetBinding

class DefaultUserProfileWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :

    UserProfileWidget<DefaultUserProfileWidgetBinding>(context, attrs, defStyleAttr) {

    /**
     * Must stay above the view fields, because Kotlin runs initializers in declaration order and
     * each of them reads binding.
     */
    override val binding = DefaultUserProfileWidgetBinding.inflate(inflater, this, true)
    override val profileImage: AppCompatImageWithAlphaView = binding.profileImage
    override val profileName: TextView = binding.profileName
    override val profileImageOverlay: View = binding.profileImageOverlay
    override val profileFallbackText: TextView = binding.profileFallbackText
}
