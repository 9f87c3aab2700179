package com.veltavo.plus.presentation.model

import com.veltavo.plus.common.profile.domain.models.Profile

/**
 * States for the launch profile flow; a when over them needs no else branch.
 */
sealed class LaunchProfileState {

    /**
     * State that carries no profile data.
     */
    object LaunchProfileEmpty : LaunchProfileState()

    /**
     * Used for [Profile]s selection from the list of available profiles.
     */
    data class LaunchProfileScreen(val profileList: List<Profile>) : LaunchProfileState() {
        /**
         * The profile list is printed through each Profile's own toString.
         */
        override fun toString(): String {
            return "LaunchProfileScreen(profileList=$profileList)"
        }
    }

    /**
     * Carries the selected [Profile].
     */
    data class LaunchProfileSelectionScreen(val profileData: Profile) : LaunchProfileState() {
        override fun toString(): String {
            return "LaunchProfileSelectionScreen(profileData=$profileData)"
        }
    }
}
