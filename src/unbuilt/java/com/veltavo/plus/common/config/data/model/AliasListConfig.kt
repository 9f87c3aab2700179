/*
 * Holds alias strings for the home, browse and my-list pages, menus and rails, decoded from
 * serialized config with kotlinx.serialization; several kinds have both a single nullable alias
 * and a list form.
 */
package com.veltavo.plus.common.config.data.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default (null or an empty list), so input that leaves out any key still
 * decodes.
 */
@Serializable
data class AliasListConfig(
    val homePageAlias: String? = null,
    val myListPageAlias: String? = null,
    val browsePageAlias: String? = null,
    val myListRailAlias: String? = null,
    val myListMenuAlias: String? = null,
    val continueWatchingRailAlias: String? = null,
    val homeChannelAliasList: HomeChannelAliasList? = null,
    val browseMenuAlias: String? = null,
    val homeMenuAlias: String? = null,
    val homeMenuAliases: List<String> = listOf(),
    val browseMenuAliases: List<String> = listOf(),
    val homePageAliases: List<String> = listOf(),
    val browsePageAliases: List<String> = listOf(),
    val myListMenuAliases: List<String> = listOf(),
    val myListPageAliases: List<String> = listOf(),
    val myListRailAliases: List<String> = listOf(),
)
