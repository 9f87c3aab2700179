/*
 * Seven data-free navigation events a screen can emit, each a singleton compared by identity.
 */
package com.veltavo.plus.presentation.models

sealed class ScreenEvent {
    object Back : ScreenEvent()
    object Next : ScreenEvent()
    object Skip : ScreenEvent()
    object Confirm : ScreenEvent()
    object Close : ScreenEvent()
    object Retry : ScreenEvent()
    object Dismiss : ScreenEvent()
}
