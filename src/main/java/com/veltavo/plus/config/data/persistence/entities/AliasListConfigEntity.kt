package com.veltavo.plus.config.data.persistence.entities

/**
 * The page and rail aliases of the config row.
 */
data class AliasListConfigEntity(
    val homePageAlias: String?,
    val myListPageAlias: String?,
    val browsePageAlias: String?,
    val myListRailAlias: String?,
    val myListMenuAlias: String?,
    val continueWatchingRailAlias: String?,
    val browseMenuAlias: String?,
    val homeMenuAlias: String?,
    val homeMenuAliases: List<String>,
    val browseMenuAliases: List<String>,
    val homePageAliases: List<String>,
    val browsePageAliases: List<String>,
    val myListMenuAliases: List<String>,
    val myListPageAliases: List<String>,
    val myListRailAliases: List<String>,
    val homeChannelAliasList: HomeChannelAliasListEntity?,
)
