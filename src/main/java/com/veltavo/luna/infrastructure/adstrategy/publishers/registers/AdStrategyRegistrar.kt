/*
 * Ties the ad strategy publisher to the video plugin feature when entitlements arrive.
 */
package com.veltavo.luna.infrastructure.adstrategy.publishers.registers

import com.veltavo.luna.features.videoplugins.VideoPluginsFeature
import com.veltavo.luna.infrastructure.adstrategy.publishers.AdStrategyPublisher
import com.veltavo.plus.user.entitlements.domain.models.AdTier

class AdStrategyRegistrar(
    private val videoFeature: VideoPluginsFeature,
    private val adStrategyPublisher: AdStrategyPublisher
) : AdEntitlementRegister {

    /**
     * Subscribes first, then publishes. Because the publisher replays, each subscription also
     * receives all earlier tiers.
     */
    override fun registerEntitlements(userAdStrategy: AdTier) {
        videoFeature.subscribeMetaPublishers(listOf(adStrategyPublisher))
        adStrategyPublisher.publish(userAdStrategy)
    }
}
