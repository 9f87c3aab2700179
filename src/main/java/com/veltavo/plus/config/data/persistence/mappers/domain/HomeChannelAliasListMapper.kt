/*
 * Converts a stored home channel alias list into the domain HomeChannelAliasList by copying its
 * four rail alias fields one to one, with no defaults or checks.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.HomeChannelAliasListStored
import com.veltavo.plus.data.model.HomeChannelAliasList
import com.veltavo.plus.kotlin.mapper.Mapper

class HomeChannelAliasListMapper : Mapper<HomeChannelAliasListStored, HomeChannelAliasList> {
    override fun map(param: HomeChannelAliasListStored): HomeChannelAliasList {
        // Each value is passed as is, so no null or empty alias is replaced here.
        return HomeChannelAliasList(
            defaultChannelRailAlias = param.defaultChannelRailAlias,
            fallbackChannelRailAlias = param.fallbackChannelRailAlias,
            defaultEpisodeRailAlias = param.defaultEpisodeRailAlias,
            jipLiveChannelRailAlias = param.jipLiveChannelRailAlias
        )
    }
}
