/*
 * Holds the current user's stored record as one immutable value; id, selectedProfileId, anonymous
 * and currentlyLocatedInEU always carry values, while the other fields may be null.
 */
package com.veltavo.plus.user.me.data.api.models

data class UserStored(
    val id: String,
    val selectedProfileId: String,
    val realm: String?,
    val anonymous: Boolean,
    val username: String?,
    val languages: List<String>?,
    val clientTranslationLanguageTags: List<String>?,
    val currentlyLocatedInEU: Boolean,
    val verifiedHomeTerritory: String?,
    val currentLocationTerritory: String?,
    val currentLocationSovereignTerritory: String?,
    val firstName: String?,
    val lastName: String?
)
