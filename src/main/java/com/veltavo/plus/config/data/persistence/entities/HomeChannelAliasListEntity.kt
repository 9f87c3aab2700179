/*
 * Groups four optional rail alias strings, for the default, fallback, episode and live-channel
 * rails, stored together as one value.
 */
package com.veltavo.plus.config.data.persistence.entities

data class HomeChannelAliasListEntity(
    val defaultChannelRailAlias: String?,
    val fallbackChannelRailAlias: String?,
    val defaultEpisodeRailAlias: String?,
    val jipLiveChannelRailAlias: String?,
)
