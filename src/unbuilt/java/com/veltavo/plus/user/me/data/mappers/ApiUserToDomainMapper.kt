package com.veltavo.plus.user.me.data.mappers

import arrow.core.f
import com.veltavo.plus.user.me.data.api.mappers.UserMeApiToDomainMapper
import com.veltavo.plus.user.me.data.api.models.UserStored
import com.veltavo.plus.user.me.domain.models.domain.User

class ApiUserToDomainMapper : UserMeApiToDomainMapper {

    /**
     * Lists are the only fields not given to f.d.
     */
    override fun map(param: UserStored): User {
        return User(
            id = param.id,
            currentLocationTerritory = f.d(param.currentLocationTerritory),
            currentLocationSovereignTerritory = f.d(param.currentLocationSovereignTerritory),
            verifiedHomeTerritory = f.d(param.verifiedHomeTerritory),
            currentlyLocatedInEU = f.d(param.currentlyLocatedInEU),
            selectedProfileId = f.d(param.selectedProfileId),
            realm = f.d(param.realm),
            anonymous = f.d(param.anonymous),
            username = f.d(param.username),
            languages = param.languages ?: emptyList(),
            clientTranslationLanguageTags = param.clientTranslationLanguageTags ?: emptyList(),
            lastName = f.d(param.lastName),
            firstName = f.d(param.firstName)
        )
    }
}
