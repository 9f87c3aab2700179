/*
 * Sealed set of one-shot billing UI effects; only ShowAmazonDPBundleOfferSpecificUI carries data,
 * an amount string.
 */
package com.veltavo.plus.presentation.models

sealed class BillingEffect {
    object ShowLoading : BillingEffect()

    data class ShowAmazonDPBundleOfferSpecificUI(
        val amount: String
    ) : BillingEffect()

    object ShowDismiss : BillingEffect()

    object ShowRetry : BillingEffect()
}
