/*
 * Holds page, menu and rail alias settings as one serializable value, with most kinds given both
 * as a single nullable string and as a list.
 */
package com.veltavo.plus.config.domain.models

import com.veltavo.plus.data.model.HomeChannelAliasList
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each as optional when decoding: an
 * absent key yields null or an empty list, not a missing-field error.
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
    val homeMenuAliases: List<String> = emptyList(),
    val browseMenuAliases: List<String> = emptyList(),
    val homePageAliases: List<String> = emptyList(),
    val browsePageAliases: List<String> = emptyList(),
    val myListMenuAliases: List<String> = emptyList(),
    val myListPageAliases: List<String> = emptyList(),
    val myListRailAliases: List<String> = emptyList(),
)
