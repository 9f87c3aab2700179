/*
 * Holds the Mux keys and the viewer, page, experiment and player metadata for one player.
 * toMuxMetadata converts them into the SDK's CustomerPlayerData and turns each empty string into
 * null, so the SDK sees those fields as unset.
 */
package com.veltavo.mux.model

import com.mux.stats.sdk.core.model.CustomerPlayerData

/**
 * muxViewerUserId is the only var, so it can be filled in after construction; it starts empty.
 */
data class MuxCustomerPlayerData(
        val muxEnvironmentKey: String,
        val muxPropertyKey: String,
        var muxViewerUserId: String = "",
        val muxPageType: String,
        val muxExperimentName: String,
        val muxSubPropertyId: String,
        val muxPlayerName: String,
        val muxPlayerVersion: String,
        val muxPlayerInitTime: Long,
        val muxAdConfigVariant: String
) {

    /**
     * Builds a new CustomerPlayerData on each call, so changing muxViewerUserId later needs
     * another call to take effect.
     */
    fun toMuxMetadata() = CustomerPlayerData().apply {
        // Only an exactly empty string becomes null; a whitespace-only value such as "  " is
        // passed through unchanged.
        environmentKey = (if (muxEnvironmentKey.isNotEmpty()) muxEnvironmentKey else null)
        propertyKey = (if (muxPropertyKey.isNotEmpty()) muxPropertyKey else null)
        // For example, "" gives a null viewerUserId, while "abc" gives "abc".
        viewerUserId = (if (muxViewerUserId.isNotEmpty()) muxViewerUserId else null)
        pageType = (if (muxPageType.isNotEmpty()) muxPageType else null)
        experimentName = (if (muxExperimentName.isNotEmpty()) muxExperimentName else null)
        subPropertyId = (if (muxSubPropertyId.isNotEmpty()) muxSubPropertyId else null)
        playerName = (if (muxPlayerName.isNotEmpty()) muxPlayerName else null)
        playerVersion = (if (muxPlayerVersion.isNotEmpty()) muxPlayerVersion else null)
        // Copied as is with no empty check, so a value of 0 is still sent as the init time.
        playerInitTime = muxPlayerInitTime
        adConfigVariant = (if (muxAdConfigVariant.isNotEmpty()) muxAdConfigVariant else null)
    }
}
