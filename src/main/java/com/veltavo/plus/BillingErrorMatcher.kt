/*
 * Recognises only Google Billing's item-already-owned error as a billing error.
 */
package com.veltavo.plus

import com.veltavo.luna.billing.google.data.main.models.GoogleBillingError

class BillingErrorMatcher {

    fun isBillingError(error: Throwable): Boolean =
        error is GoogleBillingError.ItemAlreadyOwnedError
}
