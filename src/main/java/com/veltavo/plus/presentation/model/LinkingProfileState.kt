package com.veltavo.plus.presentation.model

import com.veltavo.plus.common.profile.domain.models.Profile

/**
 * The suppressions cover naming and wrapping lint rules, not behaviour.
 */
@Suppress("VariableNaming", "ParameterListWrapping")
/**
 * [LinkingProfileLoading] -> Show loading
 * [LinkingProfileInitial] -> Do nothing
 * [LinkingProfileCompleted] -> Profile linked successfully
 * [LinkingProfileNotCompleted] -> Profile linking not completed
 * [LinkingProfileFailed] -> Profile Linked failed
 * [profileData] profile data
 */
sealed class LinkingProfileState {
    object LinkingProfileLoading : LinkingProfileState()
    object LinkingProfileInitial : LinkingProfileState()

    /**
     * The profile field is var, so it changes after creation and then alters equals and hashCode.
     */
    data class LinkingProfileCompleted(var profileData: Profile? = null) : LinkingProfileState() {
        override fun toString(): String {
            return "LinkingProfileCompleted(profileData=$profileData)"
        }
    }

    data class LinkingProfileNotCompleted(var profileData: Profile? = null) : LinkingProfileState() {
        override fun toString(): String {
            return "LinkingProfileNotCompleted(profileData=$profileData)"
        }
    }
    /**
     * Failure carries no profile, unlike Completed and NotCompleted.
     */
    object LinkingProfileFailed : LinkingProfileState()
}
