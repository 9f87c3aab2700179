/*
 * Decides from remote feature config whether the subscription journey is on for this app version.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.data.local.config.models.LocalConfig
import com.veltavo.plus.kotlin.mapper.Mapper

internal class SubscriptionJourneyEligibilityMapper() : Mapper<Pair<FeaturesConfig?, LocalConfig>, Boolean> {
    override fun map(param: Pair<FeaturesConfig?, LocalConfig>): Boolean {
        return param.isEligible()
    }

    /**
     * A missing features config or journey setting counts as not eligible, because the null-safe
     * chain is compared against true.
     */
    private fun Pair<FeaturesConfig?, LocalConfig>.isEligible(): Boolean =
        first?.subscriptionJourney?.isEnabledFor(second.appVersionName) == true
}
