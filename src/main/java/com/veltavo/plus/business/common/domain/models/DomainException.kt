/*
 * Sealed domain failure that wraps a failed call's Throwable.
 */
package com.veltavo.plus.business.common.domain.models

sealed class DomainException : Exception() {
    data class CallError(val error: Throwable) : DomainException()
}
