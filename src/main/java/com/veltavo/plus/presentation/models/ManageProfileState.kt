package com.veltavo.plus.presentation.models

import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.domain.model.AvatarData
import com.veltavo.plus.domain.model.PlaybackModel

/**
 * Represents the state of the Manage Profile screen, holding the data needed to display and manage profiles.
 *
 * @property profilesDataLoaded Indicates whether profile data has been successfully loaded.
 */
data class ManageProfileState(
    val profilesDataLoaded: Boolean = false,
    /**
     * The list of user profiles (can be null until loaded).
     */
    val profilesData: List<Profile>? = null,
    /**
     * The list of avatars for selecting a profile picture.
     */
    val avatars: List<AvatarData>? = null,
    /**
     * Whether the delete profile button should be shown.
     */
    val showDeleteButton: Boolean = false,
    /**
     * Indicates whether the avatar picture data has been successfully loaded.
     */
    val avatarDataLoaded: Boolean = false,
    /**
     * The URL of the currently selected avatar image.
     */
    val avatarImageUrl: String = "",
    /**
     * The currently selected language for the profile.
     */
    var changeLanguage: PlaybackModel? = null,
)
