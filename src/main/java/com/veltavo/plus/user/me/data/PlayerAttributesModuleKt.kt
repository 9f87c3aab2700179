/*
 * Koin module for player attributes: PlayerAttributesApi resolves to a PlayerAttributesDataSource
 * built from a DAO taken from the Koin graph, since this module does not declare it, plus the two
 * mappers.
 */
package com.veltavo.plus.user.me.data

import com.veltavo.plus.user.playerattributes.data.api.PlayerAttributesApi
import com.veltavo.plus.user.playerattributes.data.datasource.PlayerAttributesDataSource
import com.veltavo.plus.user.playerattributes.data.mappers.PlayerAttributesApiMapper
import com.veltavo.plus.user.playerattributes.data.mappers.PlayerAttributesEntityMapper
import org.koin.dsl.module

val playerAttributesModule = module {
    factory { PlayerAttributesApiMapper() }
    factory { PlayerAttributesEntityMapper() }
    // Every binding here is a factory, so each injection builds a new data source with new
    // mappers.
    factory<PlayerAttributesApi> {
        PlayerAttributesDataSource(
            dao = get(),
            entityToModelMapper = get(),
            modelToEntityMapper = get(),
        )
    }
}
