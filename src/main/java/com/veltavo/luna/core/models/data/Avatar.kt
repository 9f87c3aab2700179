/*
 * Holds one avatar as an app model, built from a client SAvatar by copying its fields across.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SAvatar

data class Avatar(
    val id: String? = null,
    val displayName: String? = null,
    val isDefault: Boolean = false,
    val imageUrl: String? = null,
    val category: String? = null,
) {
    companion object {
        /**
         * Copies each field unchanged except isDefault, where a null from the client becomes
         * false.
         */
        fun fromSonicAvatar(sonicAvatar: SAvatar): Avatar {
            return Avatar(
                id = sonicAvatar.id,
                displayName = sonicAvatar.displayName,
                isDefault = sonicAvatar.isDefault ?: false,
                imageUrl = sonicAvatar.imageUrl,
                category = sonicAvatar.category,
            )
        }
    }
}
