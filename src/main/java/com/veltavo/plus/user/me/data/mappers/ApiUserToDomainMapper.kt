/*
 * Turns a stored user record into the domain User. Each nullable scalar is wrapped in an Option,
 * so a null becomes None. A null language list becomes an empty list.
 */
package com.veltavo.plus.user.me.data.mappers

import arrow.core.Option
import com.veltavo.plus.user.me.data.api.mappers.UserMeApiToDomainMapper
import com.veltavo.plus.user.me.data.api.models.UserStored
import com.veltavo.plus.user.me.domain.models.domain.User

class ApiUserToDomainMapper : UserMeApiToDomainMapper {

    /**
     * Lists are the only fields not given to Option.fromNullable.
     */
    override fun map(param: UserStored): User {
        // Example: a record with username "ana", realm null and languages null maps to username =
        // Some("ana"), realm = None and languages = emptyList(). id is passed through unchanged.
        return User(
            id = param.id,
            currentLocationTerritory = Option.fromNullable(param.currentLocationTerritory),
            currentLocationSovereignTerritory = Option.fromNullable(param.currentLocationSovereignTerritory),
            verifiedHomeTerritory = Option.fromNullable(param.verifiedHomeTerritory),
            currentlyLocatedInEU = Option.fromNullable(param.currentlyLocatedInEU),
            selectedProfileId = Option.fromNullable(param.selectedProfileId),
            realm = Option.fromNullable(param.realm),
            anonymous = Option.fromNullable(param.anonymous),
            username = Option.fromNullable(param.username),
            languages = param.languages ?: emptyList(),
            clientTranslationLanguageTags = param.clientTranslationLanguageTags ?: emptyList(),
            lastName = Option.fromNullable(param.lastName),
            firstName = Option.fromNullable(param.firstName)
        )
    }
}
