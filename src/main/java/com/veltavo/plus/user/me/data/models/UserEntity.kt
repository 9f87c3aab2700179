/*
 * Holds the persisted form of a user as plain nullable fields. id, selectedProfileId, anonymous
 * and currentlyLocatedInEU must be present, while both language lists may be null.
 */
package com.veltavo.plus.user.me.data.models

data class UserEntity(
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
