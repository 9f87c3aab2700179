/*
 * Wraps a Google billing API as the BillingRepository that BillingProvider hands out. The cast
 * runs once at construction and throws ClassCastException if the instance is not a
 * BillingRepository.
 */
package com.veltavo.plus

import com.veltavo.luna.billing.BillingRepository
import com.veltavo.luna.billing.google.data.api.GoogleBillingApi
import com.veltavo.plus.presentation.providers.BillingProvider

class GoogleBillingProvider(googleBillingClient: GoogleBillingApi) : BillingProvider {
    private val billingClient: BillingRepository = googleBillingClient as BillingRepository

    override fun getBillingClient(): BillingRepository = billingClient
}
