/*
 * Converts the stored alias list settings into an AliasListConfigEntity for persistence. The
 * single aliases and their plural forms are copied directly; only the nested home channel alias
 * list goes through the injected mapper, which turns it into its own entity type.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.AliasListConfigStored
import com.veltavo.plus.config.data.api.models.HomeChannelAliasListStored
import com.veltavo.plus.config.data.persistence.entities.AliasListConfigEntity
import com.veltavo.plus.config.data.persistence.entities.HomeChannelAliasListEntity
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * The injected mapper decides how the nested home channel aliases are stored; this class only
 * calls it.
 */
class AliasListConfigMapper(private val homeChannelListMapper: Mapper<HomeChannelAliasListStored, HomeChannelAliasListEntity>) :
    Mapper<AliasListConfigStored, AliasListConfigEntity> {
    override fun map(param: AliasListConfigStored): AliasListConfigEntity {
        // A missing home channel alias list stays null and skips the injected mapper, and the
        // single and plural alias fields are kept side by side with no merging.
        return AliasListConfigEntity(
            homePageAlias = param.homePageAlias,
            myListPageAlias = param.myListPageAlias,
            browsePageAlias = param.browsePageAlias,
            myListRailAlias = param.myListRailAlias,
            myListMenuAlias = param.myListMenuAlias,
            continueWatchingRailAlias = param.continueWatchingRailAlias,
            homeChannelAliasList = param.homeChannelAliasList?.let { homeChannelListMapper.map(it) },
            browseMenuAlias = param.browseMenuAlias,
            homeMenuAlias = param.homeMenuAlias,
            homeMenuAliases = param.homeMenuAliases,
            browseMenuAliases = param.browseMenuAliases,
            homePageAliases = param.homePageAliases,
            browsePageAliases = param.browsePageAliases,
            myListMenuAliases = param.myListMenuAliases,
            myListPageAliases = param.myListPageAliases,
            myListRailAliases = param.myListRailAliases
        )
    }
}
