/*
 * Models the user in the domain layer, using Option for optional values and non-null lists. The
 * id, location and EU fields are read-only, while the profile, identity, name and language fields
 * can be reassigned in place.
 */
package com.veltavo.plus.user.me.domain.models.domain

import arrow.core.Option

data class User(
    val id: String,
    val currentLocationTerritory: Option<String>,
    val currentLocationSovereignTerritory: Option<String>,
    val verifiedHomeTerritory: Option<String>,
    val currentlyLocatedInEU: Option<Boolean>,
    var selectedProfileId: Option<String>,
    var realm: Option<String>,
    var anonymous: Option<Boolean>,
    var username: Option<String>,
    var languages: List<String>,
    var clientTranslationLanguageTags: List<String>,
    var firstName: Option<String>,
    var lastName: Option<String>
)
