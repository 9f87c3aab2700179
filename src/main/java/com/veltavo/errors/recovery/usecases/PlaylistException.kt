/*
 * Exception that PlaylistRecoveryUseCase wraps into its report once recovery succeeds.
 */
package com.veltavo.errors.recovery.usecases

class PlaylistException(message: String, cause: Throwable) : Exception(message, cause)
