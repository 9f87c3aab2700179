/*
 * Converts a HomeChannelAliasList into HomeChannelAliasListStored by copying its four rail alias
 * fields by name. Its types match the nested mapper that AliasListConfigMapper takes for the home
 * channel list.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.HomeChannelAliasListStored
import com.veltavo.plus.data.model.HomeChannelAliasList
import com.veltavo.plus.kotlin.mapper.Mapper

internal class HomeChannelAliasListMapper :
    Mapper<HomeChannelAliasList, HomeChannelAliasListStored> {

    override fun map(param: HomeChannelAliasList): HomeChannelAliasListStored {
        return HomeChannelAliasListStored(
            defaultChannelRailAlias = param.defaultChannelRailAlias,
            fallbackChannelRailAlias = param.fallbackChannelRailAlias,
            defaultEpisodeRailAlias = param.defaultEpisodeRailAlias,
            jipLiveChannelRailAlias = param.jipLiveChannelRailAlias
        )
    }
}
