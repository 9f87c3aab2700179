/*
 * Converts a Sonic client user into the domain User and rejects users without an id. Each nullable
 * scalar field is wrapped in an Option, so null becomes an empty Option, while null lists become
 * empty lists.
 */
package com.veltavo.luna.data.repository.mappers

import arrow.core.Option
import com.veltavo.luna.utils.StringUtils
import com.veltavo.plus.user.me.domain.models.domain.User
import com.veltavo.sonicclient.model.SUser

class UserMapper {
    fun map(sUser: SUser): User {
        // A failed check throws IllegalArgumentException with this message before any field is
        // read.
        require(
            StringUtils.isNotNullOrEmpty(sUser.id)
        ) { "Invalid sUser. ID is null" }
        // The empty-string fallback only satisfies the non-null id type, since the check above has
        // already rejected a null id.
        return User(
            id = sUser.id ?: "",
            currentLocationTerritory = Option.fromNullable(sUser.currentLocationTerritory),
            currentLocationSovereignTerritory = Option.fromNullable(sUser.currentLocationSovereignTerritory),
            verifiedHomeTerritory = Option.fromNullable(sUser.verifiedHomeTerritory),
            currentlyLocatedInEU = Option.fromNullable(sUser.currentlyLocatedInEU),
            selectedProfileId = Option.fromNullable(sUser.selectedProfileId),
            realm = Option.fromNullable(sUser.realm),
            anonymous = Option.fromNullable(sUser.anonymous),
            username = Option.fromNullable(sUser.username),
            languages = sUser.languages.orEmpty(),
            clientTranslationLanguageTags = sUser.clientTranslationLanguageTags.orEmpty(),
            firstName = Option.fromNullable(sUser.firstName),
            lastName = Option.fromNullable(sUser.lastName),
        )
    }
}
