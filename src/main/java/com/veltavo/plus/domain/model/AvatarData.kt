package com.veltavo.plus.domain.model

import androidx.annotation.LayoutRes
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.Avatar

/**
 * Represents the data required to show an avatar.
 */
data class AvatarData(
    val id: String?,
    val displayName: String? = null,
    val isDefault: Boolean? = null,
    val imageUrl: String? = null,
    val category: String? = null,
    @LayoutRes val layoutId: Int = R.layout.user_profile_avatar_card
) {
    companion object {
        /**
         * Converts a Luna Avatar model to the domain one.
         *
         * @param avatar The Luna one.
         * @return The domain one.
         */
        fun fromLunaData(avatar: Avatar?): AvatarData {
            // A null avatar still yields an AvatarData, with every field null and the default
            // layout.
            return with(avatar) {
                // Arguments are positional, so their order must stay in step with the constructor
                // parameters.
                AvatarData(
                    this?.id,
                    this?.displayName,
                    this?.isDefault,
                    this?.imageUrl,
                    this?.category
                )
            }
        }
    }
}
