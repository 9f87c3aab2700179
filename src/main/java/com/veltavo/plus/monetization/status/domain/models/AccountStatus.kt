/*
 * Closed set of account states; only Paused carries data, a free-text reason and a
 * PaymentErrorCode.
 */
package com.veltavo.plus.monetization.status.domain.models

sealed class AccountStatus {
    object Inactive : AccountStatus()
    object Pending : AccountStatus()
    object Suspended : AccountStatus()
    object Grace : AccountStatus()
    data class Paused(val reason: String, val code: PaymentErrorCode) : AccountStatus()
    object Cancelled : AccountStatus()
}
