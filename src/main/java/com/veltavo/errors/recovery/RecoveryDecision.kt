package com.veltavo.errors.recovery

/**
 * The class describing the decision made by the handler about a non-fatal error.
 *
 * @property retryable Whether a recovery attempt was started; the error state is then marked as handled.
 * @property handled Whether the error state should be reported.
 * */
class RecoveryDecision(
    val retryable: Boolean = true,
    val handled: Boolean = false
)
