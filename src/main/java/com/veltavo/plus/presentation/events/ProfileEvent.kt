/*
 * Sealed set of profile events; only AvatarLoadedEvent carries data, the avatar URL string.
 */
package com.veltavo.plus.presentation.events

sealed class ProfileEvent {
    object NewUser : ProfileEvent()
    object LapsedUser : ProfileEvent()
    object AvatarLoadFailure : ProfileEvent()
    object LaunchLuna : ProfileEvent()
    data class AvatarLoadedEvent(val avatarUrl: String) : ProfileEvent()
}
