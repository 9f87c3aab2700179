/*
 * Fetches a config by alias from the Luna SDK, decodes its JSON text into a Config, and reduces it
 * to an AdTechConfig through the injected mapper.
 */
package com.veltavo.plus.adtech.config.datasources.network

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.adtech.config.api.AdTechConfigFetcher
import com.veltavo.plus.adtech.config.api.AdTechConfigMapper
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class AdTechConfigRemoteSource(
    private val lunaSdk: LunaLauncher,
    private val dispatcherProvider: CoroutineDispatchers,
    private val configToAdTechConfigMapper: AdTechConfigMapper,
) : AdTechConfigFetcher {

    /**
     * The fetch, decode and mapping all run on the io dispatcher, and the mapped AdTechConfig is
     * returned.
     */
    override suspend fun fetchConfig(endPoint: String) = withContext(dispatcherProvider.io) {
        // await suspends until the Rx source finishes and throws if it errors, so a failed fetch
        // propagates to the caller.
        val configResponse = lunaSdk.getConfigByAlias(endPoint).await()
        // Each call builds a new Json instance with JsonConfigurer's options.
        val rootConfig = Json(builderAction = JsonConfigurer)
            .decodeFromString(Config.serializer(), configResponse.config)

        configToAdTechConfigMapper.map(rootConfig)
    }
}
