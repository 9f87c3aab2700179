/*
 * Turns the domain User back into a stored user record. Each Option is unwrapped to a nullable
 * value, except three fields that take fixed defaults when empty.
 */
package com.veltavo.plus.user.me.data.mappers

import arrow.core.getOrElse
import com.veltavo.plus.user.me.data.api.mappers.UserMeDomainToApiMapper
import com.veltavo.plus.user.me.data.api.models.UserStored
import com.veltavo.plus.user.me.domain.models.domain.User

class DomainUserToApiMapper : UserMeDomainToApiMapper {
    override fun map(param: User): UserStored {
        // When empty, currentlyLocatedInEU becomes false, selectedProfileId becomes an empty
        // string and anonymous becomes true. A round trip through ApiUserToDomainMapper therefore
        // returns Some, not None, for these fields; for example, None for anonymous comes back as
        // Some(true).
        return UserStored(
            id = param.id,
            currentLocationTerritory = param.currentLocationTerritory.orNull(),
            currentLocationSovereignTerritory = param.currentLocationSovereignTerritory.orNull(),
            verifiedHomeTerritory = param.verifiedHomeTerritory.orNull(),
            currentlyLocatedInEU = param.currentlyLocatedInEU.getOrElse { false },
            selectedProfileId = param.selectedProfileId.getOrElse { "" },
            realm = param.realm.orNull(),
            username = param.username.orNull(),
            anonymous = param.anonymous.getOrElse { true },
            languages = param.languages,
            clientTranslationLanguageTags = param.clientTranslationLanguageTags,
            firstName = param.firstName.orNull(),
            lastName = param.lastName.orNull()
        )
    }
}
