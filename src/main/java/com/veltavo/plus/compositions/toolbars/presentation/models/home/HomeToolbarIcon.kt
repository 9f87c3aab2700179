/*
 * Sealed set of toolbar icons; the profile icon carries its display state.
 */
package com.veltavo.plus.compositions.toolbars.presentation.models.home

sealed class HomeToolbarIcon {
    data class ProfileIcon(val homeToolbarIconState: HomeToolbarIconState) : HomeToolbarIcon()
}
