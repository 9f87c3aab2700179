/*
 * Loads the config through the mediator on the IO dispatcher, saves the loaded value to the cache,
 * and only then wraps it as a successful Result.
 */
package com.veltavo.plus.common.config.data.repositories.network

import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.common.config.data.mediators.ConfigMediator
import com.veltavo.plus.common.config.domain.ConfigLoader
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

internal class NetworkConfigRepository(
    private val configCacheDataSource: ConfigCache,
    private val configNetworkMediator: ConfigMediator,
    private val dispatcherProvider: CoroutineDispatchers
) : ConfigLoader {
    override suspend fun fetchConfig(): Result<Config> = withContext(dispatcherProvider.getIO()) {
        // An exception from the fetch or the save leaves withContext and is thrown to the caller
        // rather than returned as a failed Result.
        configNetworkMediator.fetchConfig().also {
            configCacheDataSource.saveConfig(it)
        }.let {
            Result.success(it)
        }
    }
}
