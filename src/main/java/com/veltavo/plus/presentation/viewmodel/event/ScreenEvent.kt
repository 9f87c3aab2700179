/*
 * Two stateless singleton events a screen can emit; because the class is sealed, a when over them
 * is exhaustive.
 */
package com.veltavo.plus.presentation.viewmodel.event

sealed class ScreenEvent {
    object Dismiss : ScreenEvent()
    object Retry : ScreenEvent()
}
