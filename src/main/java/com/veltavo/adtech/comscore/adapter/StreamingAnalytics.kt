/*
 * Creates a StreamingAnalytics configured with a player name and version from the config, setting
 * the project id only when language is non-null.
 */
package com.veltavo.adtech.comscore.adapter

import com.comscore.streaming.StreamingAnalytics
import com.veltavo.adtech.comscore.domain.models.ComscoreAdAttributes

internal fun createStreamingAnalytics(config: ComscoreAdAttributes): StreamingAnalytics {
    return StreamingAnalytics().apply {
        config.language?.let { setProjectId(it) }
        setMediaPlayerName(config.stationId)
        setMediaPlayerVersion(config.networkId)
    }
}
