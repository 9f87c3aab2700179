/*
 * Converts stored alias list settings into the domain AliasListConfig. Single aliases and alias
 * lists are copied unchanged. The nested home channel alias list is handed to an injected mapper.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.AliasListConfigStored
import com.veltavo.plus.config.data.api.models.HomeChannelAliasListStored
import com.veltavo.plus.config.domain.models.AliasListConfig
import com.veltavo.plus.data.model.HomeChannelAliasList
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * The injected mapper keeps home channel conversion separate, so this class depends only on its
 * interface.
 */
internal class AliasListConfigMapper(
    private val homeChannelListMapper: Mapper<HomeChannelAliasListStored, HomeChannelAliasList>
) : Mapper<AliasListConfigStored, AliasListConfig> {

    override fun map(param: AliasListConfigStored) = AliasListConfig(
        homePageAlias = param.homePageAlias,
        homeMenuAlias = param.homeMenuAlias,
        myListPageAlias = param.myListPageAlias,
        browsePageAlias = param.browsePageAlias,
        myListRailAlias = param.myListRailAlias,
        myListMenuAlias = param.myListMenuAlias,
        browseMenuAlias = param.browseMenuAlias,
        homePageAliases = param.homePageAliases,
        homeMenuAliases = param.homeMenuAliases,
        browseMenuAliases = param.browseMenuAliases,
        browsePageAliases = param.browsePageAliases,
        myListMenuAliases = param.myListMenuAliases,
        myListPageAliases = param.myListPageAliases,
        myListRailAliases = param.myListRailAliases,
        continueWatchingRailAlias = param.continueWatchingRailAlias,
        homeChannelAliasList = param.homeChannelAliasList?.let {
            // Runs the nested mapper only when a home channel list is present; a null stored value
            // stays null in the result.
            homeChannelListMapper.map(it)
        }
    )
}
