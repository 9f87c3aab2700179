/*
 * Actions the home toolbar reducer accepts: hide the profile icon, or show it for a given profile
 * with a click callback.
 */
package com.veltavo.plus.compositions.toolbars.presentation.state.home

import com.veltavo.plus.business.profile.domain.models.Profile
import com.veltavo.plus.presentation.state.ViewAction

sealed class HomeToolbarAction : ViewAction {
    object HideProfile : HomeToolbarAction()
    data class DisplayProfile(var profile: Profile, var onClicked: () -> Unit) : HomeToolbarAction()
}
