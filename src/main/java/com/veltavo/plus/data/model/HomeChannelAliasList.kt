/*
 * Serializable bundle of four optional rail alias strings; each is null when its key is absent
 * from decoded input.
 */
package com.veltavo.plus.data.model

import kotlinx.serialization.Serializable

@Serializable
data class HomeChannelAliasList(
    val defaultChannelRailAlias: String? = null,
    val fallbackChannelRailAlias: String? = null,
    val defaultEpisodeRailAlias: String? = null,
    val jipLiveChannelRailAlias: String? = null,
)
