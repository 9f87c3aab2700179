/*
 * Converts the stored player attributes (audio language, text kind, text language, text
 * visibility) into the entity model, copying each field unchanged and assigning a fixed id.
 */
package com.veltavo.plus.user.playerattributes.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.playerattributes.data.api.models.PlayerUserAttributesStored
import com.veltavo.plus.user.playerattributes.data.models.UserPlayerAttributesEntity

internal class PlayerAttributesApiMapper : Mapper<PlayerUserAttributesStored, UserPlayerAttributesEntity> {

    override fun map(stored: PlayerUserAttributesStored): UserPlayerAttributesEntity {
        return UserPlayerAttributesEntity(
            id = 1L,
            audioLanguage = stored.audioLanguage,
            textKind = stored.textKind,
            textLanguage = stored.textLanguage,
            textVisible = stored.textVisible,
        )
    }
}
