/*
 * Holds a profile in the older flat shape: the avatar is a URL string rather than an ImageSource,
 * and the current-profile flag and owning user id sit on the profile itself.
 */
package com.veltavo.plus.business.profile.domain.models.legacy

import com.veltavo.plus.business.profile.domain.models.ContentRestrictionLevel

@Deprecated(
    message = "Use new Profile domain model",
    replaceWith = ReplaceWith("com.veltavo.plus.business.profile.domain.models.Profile")
)
/**
 * Only id lacks a default, so a bare id builds an instance.
 */
data class LegacyProfile(
    val id: String,
    val profileName: String? = null,
    var avatarName: String? = null,
    var avatarImageUrl: String = "",
    val isPreview: Boolean? = false,
    val age: Int? = null,
    val ageRestricted: Boolean? = null,
    val gender: String? = null,
    val bandwidthPreference: Int? = null,
    var birthYear: Int? = null,
    val birthMonth: Int? = null,
    val birthDay: Int? = null,
    val previewInstant: Long? = null,
    val languages: List<String>? = null,
    val pinRestricted: Boolean = false,
    val isDeletable: Boolean? = null,
    val contentRestrictionLevel: ContentRestrictionLevel? = null,
    val isCurrent: Boolean = false,
    val userId: String = "",
) {
    /**
     * An empty companion lets extension functions be declared on LegacyProfile.Companion.
     */
    companion object {}
}
