/*
 * Builds an AliasListConfigStored from an AliasListConfig domain model. Every alias field is
 * copied by name, and only the nested home channel alias list goes through a separate mapper. That
 * mapper is injected, so whoever constructs this class must supply a
 * HomeChannelAliasList-to-stored mapper.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.AliasListConfigStored
import com.veltavo.plus.config.data.api.models.HomeChannelAliasListStored
import com.veltavo.plus.config.domain.models.AliasListConfig
import com.veltavo.plus.data.model.HomeChannelAliasList
import com.veltavo.plus.kotlin.mapper.Mapper

internal class AliasListConfigMapper(
    private val homeChannelListMapper: Mapper<HomeChannelAliasList, HomeChannelAliasListStored>
) : Mapper<AliasListConfig, AliasListConfigStored> {

    override fun map(param: AliasListConfig): AliasListConfigStored {
        // A null homeChannelAliasList skips the injected mapper and stays null in the result. The
        // other values are passed as they are, so a new field on the stored type is filled only if
        // it is added to this argument list.
        return AliasListConfigStored(
            homePageAlias = param.homePageAlias,
            browsePageAlias = param.browsePageAlias,
            myListPageAlias = param.myListPageAlias,
            myListRailAlias = param.myListRailAlias,
            myListMenuAlias = param.myListMenuAlias,
            continueWatchingRailAlias = param.continueWatchingRailAlias,
            homeChannelAliasList = param.homeChannelAliasList?.let { homeChannelListMapper.map(it) },
            browseMenuAlias = param.browseMenuAlias,
            homeMenuAlias = param.homeMenuAlias,
            homePageAliases = param.homePageAliases,
            myListPageAliases = param.myListPageAliases,
            browsePageAliases = param.browsePageAliases,
            browseMenuAliases = param.browseMenuAliases,
            homeMenuAliases = param.homeMenuAliases,
            myListRailAliases = param.myListRailAliases,
            myListMenuAliases = param.myListMenuAliases
        )
    }
}
