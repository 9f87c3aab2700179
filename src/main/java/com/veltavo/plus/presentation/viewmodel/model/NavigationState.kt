/*
 * Either Content, which carries a back-button flag, or the singleton Empty.
 */
package com.veltavo.plus.presentation.viewmodel.model

sealed class NavigationState {
    data class Content(
        val hasBackButton: Boolean
    ) : NavigationState()

    object Empty : NavigationState()
}
