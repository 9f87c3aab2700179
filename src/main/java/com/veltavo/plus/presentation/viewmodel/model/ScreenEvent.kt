/*
 * Five screen events, each a singleton without data, compared by identity.
 */
package com.veltavo.plus.presentation.viewmodel.model

sealed class ScreenEvent {
    object Back : ScreenEvent()
    object Close : ScreenEvent()
    object Refresh : ScreenEvent()
    object Finish : ScreenEvent()
    object Retry : ScreenEvent()
}
