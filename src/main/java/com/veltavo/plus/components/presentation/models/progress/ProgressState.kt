/*
 * Tells no progress apart from a Float progress of either the Resume kind or the Live kind.
 */
package com.veltavo.plus.components.presentation.models.progress

sealed interface ProgressState {

    object Empty : ProgressState

    @JvmInline
    value class Resume(val value: Float) : ProgressState

    @JvmInline
    value class Live(val value: Float) : ProgressState
}
