/*
 * Decides whether picture-in-picture is on by reading the PIP feature entry from the cached remote
 * config and checking it against the app version from the local config.
 */
package com.veltavo.plus.pip.data.main

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.pip.data.api.PipAvailabilityApi

internal class PipConfigRepositoryImpl(
    private val configCache: ConfigCacheImpl,
    private val localConfigDataSource: ConfigProvider
) : PipAvailabilityApi {

    /**
     * Any exception from either config source becomes a failed Result instead of propagating to
     * the caller.
     */
    override suspend fun checkPipAvailability(): Result<Boolean> = runCatching {
        val appVersion = localConfigDataSource.config.appVersionName
        val featuresConfig = configCache.getConfig()?.customConfig?.features
        // If the cached config, its custom section, its features or the PIP entry is null, the
        // answer is false rather than a failure.
        featuresConfig?.pip?.isEnabledFor(appVersion) ?: false
    }
}
