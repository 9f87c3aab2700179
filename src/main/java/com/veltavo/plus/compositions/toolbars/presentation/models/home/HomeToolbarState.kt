/*
 * Toolbar state is either Content, holding an ordered icon list, or Empty.
 */
package com.veltavo.plus.compositions.toolbars.presentation.models.home

sealed class HomeToolbarState {
    data class Content(val icons: List<HomeToolbarIcon>) : HomeToolbarState()
    object Empty : HomeToolbarState()
}
