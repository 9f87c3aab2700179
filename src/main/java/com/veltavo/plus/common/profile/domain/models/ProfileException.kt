/*
 * Defines a closed set of profile errors, each passing its message and cause up to Exception, so
 * callers can match exhaustively on the two subtypes.
 */
package com.veltavo.plus.common.profile.domain.models

/**
 * Represents different types of profile related exceptions.
 */
sealed class ProfileException(message: String, cause: Throwable) : Exception(message, cause) {
    data class InvalidPin(override val message: String, override val cause: Throwable) :
        ProfileException(message, cause)

    data class UnknownError(override val message: String, override val cause: Throwable) :
        ProfileException(message, cause)
}
