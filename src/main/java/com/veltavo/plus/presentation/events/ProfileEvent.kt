package com.veltavo.plus.presentation.events

sealed class ProfileEvent {
    object ProfileEventFirst : ProfileEvent()
    object ProfileEventSecond : ProfileEvent()
    object ProfileEventThird : ProfileEvent()
    object ProfileEventFourth : ProfileEvent()
    /**
     * Carries the avatar URL once it has loaded, for display.
     */
    data class AvatarLoaded(val avatarUrl: String) : ProfileEvent()
}
