package com.veltavo.plus.presentation

/**
 * Sealed class that represents different states of the screen
 */
internal sealed class ScreenState {
    /**
     * Represents the loading state.
     */
    object LoadingState : ScreenState()

    /**
     * Represents the content state.
     */
    object ContentState : ScreenState()

    /**
     * Represents the error state.
     */
    object ErrorState : ScreenState()
}
