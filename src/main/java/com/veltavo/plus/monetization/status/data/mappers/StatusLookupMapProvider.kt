/*
 * A singleton function that takes an optional sku and error code and builds a map from account
 * status strings to AccountStatus values.
 */
package com.veltavo.plus.monetization.status.data.mappers

import com.veltavo.plus.monetization.status.domain.models.AccountStatus
import com.veltavo.plus.monetization.status.domain.models.PaymentErrorCode

object StatusLookupMapProvider : (String?, PaymentErrorCode?) -> Map<String, AccountStatus> {

    /**
     * Only the PAUSED entry uses the arguments: a null sku becomes an empty string and a null
     * errorCode becomes Expired. Lookups are case-sensitive, so "paused" finds no entry and the
     * caller's default applies.
     */
    override operator fun invoke(sku: String?, errorCode: PaymentErrorCode?) = mapOf(
        ACTIVE to AccountStatus.Inactive,
        CREATED to AccountStatus.Suspended,
        FAILED to AccountStatus.Grace,
        CANCELED to AccountStatus.Pending,
        TERMINATED to AccountStatus.Cancelled,
        PAUSED to AccountStatus.Paused(sku.orEmpty(), errorCode ?: PaymentErrorCode.Expired),
    )

    private const val ACTIVE: String = "ACTIVE"
    private const val CREATED: String = "CREATED"
    private const val FAILED: String = "FAILED"
    private const val CANCELED: String = "CANCELED"
    private const val TERMINATED: String = "TERMINATED"
    private const val PAUSED: String = "PAUSED"
}
