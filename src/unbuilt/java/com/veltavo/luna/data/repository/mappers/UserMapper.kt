package com.veltavo.luna.data.repository.mappers

import arrow.core.f
import com.veltavo.luna.utils.StringUtils
import com.veltavo.plus.user.me.domain.models.domain.User
import com.veltavo.sonicclient.model.SUser

/**
 * Converts the Sonic client user into the domain User; nullable lists become empty lists instead
 * of null.
 */
class UserMapper {
    fun map(sUser: SUser): User {
        // Rejects a null or empty id up front, so the empty fallback for id below is never
        // reached.
        require(
            StringUtils.isNotNullOrEmpty(sUser.id)
        ) { "Invalid sUser. ID is null" }
        return User(
            id = sUser.id ?: "",
            currentLocationTerritory = f.d(sUser.currentLocationTerritory),
            currentLocationSovereignTerritory = f.d(sUser.currentLocationSovereignTerritory),
            verifiedHomeTerritory = f.d(sUser.verifiedHomeTerritory),
            currentlyLocatedInEU = f.d(sUser.currentlyLocatedInEU),
            selectedProfileId = f.d(sUser.selectedProfileId),
            realm = f.d(sUser.realm),
            anonymous = f.d(sUser.anonymous),
            username = f.d(sUser.username),
            languages = sUser.languages.orEmpty(),
            clientTranslationLanguageTags = sUser.clientTranslationLanguageTags.orEmpty(),
            firstName = f.d(sUser.firstName),
            lastName = f.d(sUser.lastName),
        )
    }
}
