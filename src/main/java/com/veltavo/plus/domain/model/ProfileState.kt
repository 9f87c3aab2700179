package com.veltavo.plus.domain.model

/**
 * Represents the possible states of user profile.
 */
sealed class ProfileState {

    /**
     * Idle state.
     */
    object Idle : ProfileState()
    /**
     * Empty state.
     */
    object Empty : ProfileState()
}
