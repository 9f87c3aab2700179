/*
 * Groups page, rail and menu aliases with a nested HomeChannelAliasList; every field defaults to
 * null, so omitted keys decode to null.
 */
package com.veltavo.plus.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AliasListConfig(
    val homePageAlias: String? = null,
    val myListPageAlias: String? = null,
    val browsePageAlias: String? = null,
    val myListRailAlias: String? = null,
    val myListMenuAlias: String? = null,
    val continueWatchingRailAlias: String? = null,
    val homeChannelAliasList: HomeChannelAliasList? = null
)
