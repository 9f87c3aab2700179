/*
 * Exception that BackoffRecoveryUseCase wraps into its report once recovery succeeds.
 */
package com.veltavo.errors.recovery.usecases

class BackoffException(message: String, cause: Throwable) : Exception(message, cause)
