/*
 * Carries one profile's stored data: avatar, birth date parts, preferences and restriction
 * settings.
 */
package com.veltavo.plus.profile.data.models

/**
 * Only six fields are non-null (profileId, avatarImage, pinRestricted, isCurrent, userId and
 * avatarImageUrl); all others may be missing.
 */
data class ProfileEntity(
    val profileId: String,
    val profileName: String?,
    val avatarName: String?,
    val avatarImage: ByteArray,
    val isPreview: Boolean?,
    val age: Int?,
    val ageRestricted: Boolean?,
    val gender: String?,
    val bandwidthPreference: Int?,
    val birthYear: Int?,
    val birthMonth: Int?,
    val birthDay: Int?,
    val previewInstant: Long?,
    val languages: List<String>?,
    val pinRestricted: Boolean,
    val isDeletable: Boolean?,
    val contentRestrictionLevel: ContentRestrictionLevelEntity?,
    val isCurrent: Boolean,
    val userId: String,
    val avatarImageUrl: String,
)
