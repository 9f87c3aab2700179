/*
 * Copies a stored user record field by field into a UserEntity, with no defaults or conversion, so
 * every value reaches the entity as it is.
 */
package com.veltavo.plus.user.me.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.me.data.api.models.UserStored
import com.veltavo.plus.user.me.data.models.UserEntity

class ApiUserToEntityMapper : Mapper<UserStored, UserEntity> {
    /**
     * UserEntity declares selectedProfileId, anonymous and currentlyLocatedInEU as non-null, so
     * this call compiles only while the matching UserStored fields are non-null too; null lists
     * stay null here.
     */
    override fun map(model: UserStored): UserEntity = UserEntity(
        id = model.id,
        selectedProfileId = model.selectedProfileId,
        realm = model.realm,
        anonymous = model.anonymous,
        username = model.username,
        languages = model.languages,
        clientTranslationLanguageTags = model.clientTranslationLanguageTags,
        currentlyLocatedInEU = model.currentlyLocatedInEU,
        verifiedHomeTerritory = model.verifiedHomeTerritory,
        currentLocationTerritory = model.currentLocationTerritory,
        currentLocationSovereignTerritory = model.currentLocationSovereignTerritory,
        firstName = model.firstName,
        lastName = model.lastName
    )
}
