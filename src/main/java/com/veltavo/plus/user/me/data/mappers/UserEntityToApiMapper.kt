/*
 * Copies a UserEntity field by field back into a stored user record, mirroring
 * ApiUserToEntityMapper, so the same thirteen fields pass through unchanged in both directions.
 */
package com.veltavo.plus.user.me.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.me.data.api.models.UserStored
import com.veltavo.plus.user.me.data.models.UserEntity

class UserEntityToApiMapper : Mapper<UserEntity, UserStored> {
    /**
     * Null lists are passed on as null rather than replaced with empty lists; among the mappers
     * shown, only ApiUserToDomainMapper applies that default.
     */
    override fun map(entity: UserEntity): UserStored = UserStored(
        id = entity.id,
        selectedProfileId = entity.selectedProfileId,
        realm = entity.realm,
        anonymous = entity.anonymous,
        username = entity.username,
        languages = entity.languages,
        clientTranslationLanguageTags = entity.clientTranslationLanguageTags,
        currentlyLocatedInEU = entity.currentlyLocatedInEU,
        verifiedHomeTerritory = entity.verifiedHomeTerritory,
        currentLocationTerritory = entity.currentLocationTerritory,
        currentLocationSovereignTerritory = entity.currentLocationSovereignTerritory,
        firstName = entity.firstName,
        lastName = entity.lastName,
    )
}
