/*
 * Load outcome: Empty carries nothing, while Failure holds a mutable error code.
 */
package com.veltavo.plus.presentation.viewmodel.model

sealed class LoadResult {
    object Empty : LoadResult()
    data class Failure(var errorCode: String) : LoadResult()
}
