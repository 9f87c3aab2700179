/*
 * A closed set of three singleton states a view can be in.
 */
package com.veltavo.plus.presentation.viewmodels

sealed class ViewState {
    object Idle : ViewState()
    object Loading : ViewState()
    object Ready : ViewState()
}
