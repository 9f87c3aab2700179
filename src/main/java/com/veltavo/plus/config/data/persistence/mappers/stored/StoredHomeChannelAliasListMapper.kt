/*
 * Converts a persisted HomeChannelAliasListEntity into HomeChannelAliasListStored by copying its
 * four rail alias fields by name. It mirrors HomeChannelAliasListMapper on the entity side, and
 * its types match the nested mapper that StoredAliasListConfigMapper takes.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.HomeChannelAliasListStored
import com.veltavo.plus.config.data.persistence.entities.HomeChannelAliasListEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class StoredHomeChannelAliasListMapper :
    Mapper<HomeChannelAliasListEntity, HomeChannelAliasListStored> {

    override fun map(param: HomeChannelAliasListEntity): HomeChannelAliasListStored {
        return HomeChannelAliasListStored(
            defaultChannelRailAlias = param.defaultChannelRailAlias,
            fallbackChannelRailAlias = param.fallbackChannelRailAlias,
            defaultEpisodeRailAlias = param.defaultEpisodeRailAlias,
            jipLiveChannelRailAlias = param.jipLiveChannelRailAlias
        )
    }
}
