/*
 * Exception that ReloadRecoveryUseCase wraps into its report once recovery succeeds.
 */
package com.veltavo.errors.recovery.usecases

class ReloadException(message: String, cause: Throwable) : Exception(message, cause)
