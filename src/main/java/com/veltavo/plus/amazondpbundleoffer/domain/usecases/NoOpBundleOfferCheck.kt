/*
 * Eligibility check that always reports the offer as unavailable.
 */
package com.veltavo.plus.amazondpbundleoffer.domain.usecases

internal class NoOpBundleOfferCheck : AmazonDpBundleOfferEligibility {
    override suspend fun execute(): Boolean {
        return false
    }
}
