/*
 * Serializable completion states: loading, success, or a client error carrying its error type.
 */
package com.veltavo.luna.presentation.viewmodel

import java.io.Serializable

sealed class CompletionState : Serializable {
    data class CompletionClientError(val errorType: String) : CompletionState()
    object Success : CompletionState()
    object Loading : CompletionState()
}
