package com.veltavo.luna.presentation.viewmodel

import java.io.Serializable

/**
 * States are singleton objects, so a restored screen state compares equal to the live one by
 * identity.
 */
sealed class ScreenState : Serializable {
    /**
     * Initial state of the screen
     */
    object Idle : ScreenState() {
        private fun readResolve(): Any = Idle
    }

    /**
     * Screen is in the loading state
     */
    object Loading : ScreenState() {
        private fun readResolve(): Any = Loading
    }

    /**
     * Screen load failed
     */
    object Failed : ScreenState() {
        private fun readResolve(): Any = Failed
    }
}
