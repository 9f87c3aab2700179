package com.veltavo.plus.common.profile.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A viewer profile of the signed-in account, as the app's screens and use cases hold it.
 * The picker adds a tile for "add profile" as a Profile with [isAddProfile] set.
 */
@Parcelize
data class Profile(
    val id: String? = null,
    val name: String? = null,
    val avatarId: String? = null,
    val imageUrl: String = "",
    val isPreview: Boolean? = null,
    val age: Int? = null,
    val isAgeRestricted: Boolean? = null,
    val gender: String? = null,
    val bandwidth: Int? = null,
    val birthYear: Int? = null,
    val birthMonth: Int? = null,
    val birthDay: Int? = null,
    val lastWatchedDate: Long? = null,
    val languages: List<String>? = null,
    val isAddProfile: Boolean = false,
    val displayOrder: Int = 0,
    val isCurrent: Boolean = false,
    val defaultSelected: Boolean? = null,
    val profileType: String? = null,
    val isPinLocked: Boolean? = null,
    val isDeletable: Boolean = true,
    val restrictionLevelName: String? = null,
    val restrictionLevelDescription: String? = null,
    val profileId: String = "",
    val pinRestricted: Boolean? = null,
) : Parcelable {
    /** A kids profile is one whose content is age restricted. */
    fun isKid(): Boolean = isAgeRestricted == true

    fun hasPin(): Boolean = isPinLocked == true

    fun isPinProtected(): Boolean? = isPinLocked

    fun getDisplayName(): String = name.orEmpty()
}
