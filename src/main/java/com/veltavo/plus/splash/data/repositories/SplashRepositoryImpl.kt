/*
 * Decides whether the splash is needed and records that it was shown by building a model from
 * local config, the luna config source and a resolved home territory hint, then handing it to
 * SplashLunaDataSource. Both methods read the same three inputs but use different mappers:
 * shouldShowSplash reads a flag from fetchConfig, and markSplashShown passes its model to
 * saveConfig. No state is kept between calls.
 */
package com.veltavo.plus.splash.data.repositories

import com.veltavo.plus.configuration.luna.LunaConfigSource
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.hometerritory.data.mediators.HomeTerritoryMediator
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.splash.data.luna.SplashLunaDataSource
import com.veltavo.plus.splash.data.repositories.mappers.ConfigModelMapper
import com.veltavo.plus.splash.data.repositories.mappers.LocalConfigMapper
import com.veltavo.plus.splash.domain.repositories.SplashRepository
import kotlinx.coroutines.withContext

internal class SplashRepositoryImpl(
    private val initialisationDataSource: SplashLunaDataSource,
    private val configurationDataSource: LunaConfigSource,
    private val localConfigDataSource: ConfigProvider,
    private val homeTerritoryHintMediator: HomeTerritoryMediator,
    private val configToLunaInitialisationMapper: LocalConfigMapper,
    private val configToLunaRealmInitialisationMapper: ConfigModelMapper,
    private val dispatcherProvider: CoroutineDispatchers,
) : SplashRepository {
    /**
     * The whole body, including the fetch, runs on the io dispatcher.
     */
    override suspend fun shouldShowSplash(): Result<Boolean> = withContext(dispatcherProvider.io) {
        val initialisation = configToLunaInitialisationMapper.map(
            localConfig = localConfigDataSource.getConfig(),
            realmArgs = configurationDataSource.getLunaConfig(),
            homeTerritoryHint = homeTerritoryHintMediator.resolveTerritory(),
        )
        // Result.map only transforms a success, so a failure from fetchConfig is returned
        // unchanged; on success the answer is isTerritorySelectionRequired.
        initialisationDataSource.fetchConfig(initialisation)
            .map { it.isTerritorySelectionRequired }
    }

    override suspend fun markSplashShown(): Result<Unit> {
        // Only the realm initialisation model is built on the provided dispatcher.
        val configModel = withContext(dispatcherProvider.io) {
            configToLunaRealmInitialisationMapper.map(
                localConfig = localConfigDataSource.getConfig(),
                realmArgs = configurationDataSource.getLunaConfig(),
                homeTerritoryHint = homeTerritoryHintMediator.resolveTerritory(),
            )
        }
        // saveConfig runs on the caller's context, outside withContext, and its Result is returned
        // as is.
        return initialisationDataSource.saveConfig(configModel)
    }
}
