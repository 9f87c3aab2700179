/*
 * Converts the player attributes entity back to its stored form, copying the four attribute fields
 * and dropping the id.
 */
package com.veltavo.plus.user.playerattributes.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.playerattributes.data.api.models.PlayerUserAttributesStored
import com.veltavo.plus.user.playerattributes.data.models.UserPlayerAttributesEntity

internal class PlayerAttributesEntityMapper :
    Mapper<UserPlayerAttributesEntity, PlayerUserAttributesStored> {

    override fun map(entity: UserPlayerAttributesEntity): PlayerUserAttributesStored {
        // Because the id is dropped, a round trip back through PlayerAttributesApiMapper always
        // returns an entity with id 1.
        return PlayerUserAttributesStored(
            audioLanguage = entity.audioLanguage,
            textKind = entity.textKind,
            textLanguage = entity.textLanguage,
            textVisible = entity.textVisible,
        )
    }
}
