/*
 * Builds an AliasListConfigStored from a persisted AliasListConfigEntity, mirroring
 * AliasListConfigMapper field for field but taking the entity as input. Every alias field is
 * copied by name. Only the nested home channel alias list is converted, through an injected
 * entity-to-stored mapper whose types match StoredHomeChannelAliasListMapper.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.AliasListConfigStored
import com.veltavo.plus.config.data.api.models.HomeChannelAliasListStored
import com.veltavo.plus.config.data.persistence.entities.AliasListConfigEntity
import com.veltavo.plus.config.data.persistence.entities.HomeChannelAliasListEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class StoredAliasListConfigMapper(
    private val homeChannelListMapper: Mapper<HomeChannelAliasListEntity, HomeChannelAliasListStored>
) : Mapper<AliasListConfigEntity, AliasListConfigStored> {

    override fun map(param: AliasListConfigEntity): AliasListConfigStored {
        // A null homeChannelAliasList on the entity stays null, and the injected mapper is not
        // called. This list and the one in AliasListConfigMapper fill the same sixteen arguments.
        // A field added to one list is needed in the other for both sources to yield the same
        // stored shape.
        return AliasListConfigStored(
            homePageAlias = param.homePageAlias,
            browsePageAlias = param.browsePageAlias,
            myListPageAlias = param.myListPageAlias,
            myListRailAlias = param.myListRailAlias,
            myListMenuAlias = param.myListMenuAlias,
            continueWatchingRailAlias = param.continueWatchingRailAlias,
            homeChannelAliasList = param.homeChannelAliasList
                ?.let { homeChannelListMapper.map(it) },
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
