/*
 * Loads the Config from the cache data source on the default dispatcher and wraps it in a Result,
 * so a missing cached config reaches callers as a failure value.
 */
package com.veltavo.plus.common.config.data.repositories.cache

import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.common.config.data.repositories.cache.mappers.ConfigCacheMapper
import com.veltavo.plus.common.config.domain.ConfigLoader
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class ConfigCacheRepositoryImpl(
    private val configCacheDataSource: ConfigCache,
    private val configResultMapper: ConfigCacheMapper,
    private val dispatcherProvider: CoroutineDispatchers,
) : ConfigLoader {

    override suspend fun fetchConfig(): Result<Config> {
        return withContext(dispatcherProvider.default) {
            // Any mapper output that is not a Config, including null, becomes a failure carrying a
            // fixed message.
            val response = configCacheDataSource.getConfig()
            (configResultMapper.mapToResult(response) as? Config)?.let { Result.success(it) }
                ?: Result.failure(Throwable("Config not available in cache"))
        }
    }
}
