/*
 * Groups stored page, menu and rail aliases for home, browse and my-list.
 */
package com.veltavo.plus.config.data.api.models

/**
 * Single-alias fields and homeChannelAliasList may be null, but the plural list fields are
 * non-null, so only the single aliases need null checks.
 */
data class AliasListConfigStored(
    val homePageAlias: String?,
    val myListPageAlias: String?,
    val browsePageAlias: String?,
    val myListRailAlias: String?,
    val myListMenuAlias: String?,
    val continueWatchingRailAlias: String?,
    val homeChannelAliasList: HomeChannelAliasListStored?,
    val browseMenuAlias: String?,
    val homeMenuAlias: String?,
    val homeMenuAliases: List<String>,
    val browseMenuAliases: List<String>,
    val homePageAliases: List<String>,
    val browsePageAliases: List<String>,
    val myListMenuAliases: List<String>,
    val myListPageAliases: List<String>,
    val myListRailAliases: List<String>
)
