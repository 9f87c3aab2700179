package com.veltavo.plus.business.profile.domain.models

import com.veltavo.plus.domain.image.ImageSource

/**
 * Profile instance containing metadata.
 *
 * */
data class Profile(
    val id: String?,
    val profileName: String?,
    var avatarName: String?,
    var avatarImage: ImageSource,
    val isPreview: Boolean?,
    val age: Int?,
    val ageRestricted: Boolean?,
    val gender: String?,
    val bandwidthPreference: Int?,
    var birthYear: Int?,
    val birthMonth: Int?,
    val birthDay: Int?,
    val previewInstant: Long?,
    val languages: List<String>?,
    val pinRestricted: Boolean,
    val isDeletable: Boolean?,
    val contentRestrictionLevel: ContentRestrictionLevel?,
)
