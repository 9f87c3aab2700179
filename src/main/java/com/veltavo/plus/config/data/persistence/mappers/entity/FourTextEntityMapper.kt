/*
 * Copies the four rail aliases of a HomeChannelAliasListStored (default channel, fallback channel,
 * default episode and JIP live channel) into a HomeChannelAliasListEntity under the same names.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.HomeChannelAliasListStored
import com.veltavo.plus.config.data.persistence.entities.HomeChannelAliasListEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class FourTextEntityMapper : Mapper<HomeChannelAliasListStored, HomeChannelAliasListEntity> {
    override fun map(input: HomeChannelAliasListStored): HomeChannelAliasListEntity {
        // Each alias passes through unchanged, and this mapper does not choose between default and
        // fallback.
        return HomeChannelAliasListEntity(
            defaultChannelRailAlias = input.defaultChannelRailAlias,
            fallbackChannelRailAlias = input.fallbackChannelRailAlias,
            defaultEpisodeRailAlias = input.defaultEpisodeRailAlias,
            jipLiveChannelRailAlias = input.jipLiveChannelRailAlias,
        )
    }
}
