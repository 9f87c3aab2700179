package com.veltavo.plus.presentation.activities

import java.io.Serializable

/** How the profile picker was reached, which decides what back and leaving the picker do. */
sealed class LaunchState : Serializable {
    /** Opened from within the app: back returns to the screen before. */
    object Idle : LaunchState()

    /** Opened after sign-in or purchase: leaving goes home. */
    object Success : LaunchState()

    /** Opened at start-up: back asks whether to exit the app. */
    object Failure : LaunchState()
}
