/*
 * Inflates the avatar layout into this view and attaches it, giving a binding-backed view typed on
 * AvatarData through BaseBindingView; it adds no behaviour of its own.
 */
package com.veltavo.plus.presentation.components.profiles

import android.content.Context
import android.util.AttributeSet
import com.veltavo.plus.databinding.UserProfileAvatarBinding
import com.veltavo.plus.domain.model.AvatarData
import com.veltavo.plus.ui.components.views.BaseBindingView

class UserProfileAvatarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseBindingView<AvatarData, UserProfileAvatarBinding>(context, attrs, defStyleAttr) {

    override val binding: UserProfileAvatarBinding =
        UserProfileAvatarBinding.inflate(inflater, this, true)
}
