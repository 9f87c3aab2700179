/*
 * Sealed exception hierarchy: Undefined wraps a throwable, Unknown carries no cause.
 */
package com.veltavo.plus.config.domain.models.errors

sealed class DomainError : Exception() {
    data class Undefined(val throwable: Throwable) : DomainError()
    object Unknown : DomainError()
}
