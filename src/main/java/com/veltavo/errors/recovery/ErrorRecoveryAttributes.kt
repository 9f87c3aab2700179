package com.veltavo.errors.recovery

/**
 * Attributes related to error recovery.
 * */
data class ErrorRecoveryAttributes(
    val maxRetry: Int = 5,
    val recoverySettleDelay: Long = 10000
)
