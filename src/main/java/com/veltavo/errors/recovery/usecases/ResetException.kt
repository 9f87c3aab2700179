/*
 * Exception that ResetRecoveryUseCase wraps into its report once recovery succeeds.
 */
package com.veltavo.errors.recovery.usecases

class ResetException(message: String, cause: Throwable) : Exception(message, cause)
