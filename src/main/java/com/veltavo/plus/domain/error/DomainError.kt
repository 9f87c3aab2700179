package com.veltavo.plus.domain.error

/**
 * Sealed class for Domain errors
 */
sealed class DomainError : Throwable() {

    /**
     * Call error that represents a call to the data layer.
     * @param error the [Throwable] from the data layer.
     */
    data class CallError(val error: Throwable) : DomainError()
}
