/*
 * Groups four nullable alias strings for channel and episode rails, any of which may be absent.
 */
package com.veltavo.plus.config.data.api.models

data class HomeChannelAliasListStored(
    val defaultChannelRailAlias: String?,
    val fallbackChannelRailAlias: String?,
    val defaultEpisodeRailAlias: String?,
    val jipLiveChannelRailAlias: String?,
)
