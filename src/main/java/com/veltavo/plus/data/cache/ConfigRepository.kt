/*
 * Builds a PictorialRatingsFlag from the cached features config by checking each of the three
 * pictorial-ratings toggles (videos, channels, shows) against the app version name. The version
 * name comes from the local config provider, is read on first use and is then kept. A missing
 * features config or any missing toggle makes read return DomainError.Unknown.
 */
package com.veltavo.plus.data.cache

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.common.config.data.model.PictorialRatingsFlag
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.domain.model.errors.DomainError

class ConfigRepository(
    private val configCache: ConfigCacheImpl,
    localConfigDataSource: ConfigProvider,
) : CacheReader {

    private val configKeyLazy = lazy { localConfigDataSource.config.appVersionName }
    private val configKey get() = configKeyLazy.value

    override fun read(): Result<PictorialRatingsFlag> =
        configCache.featuresConfig?.let {
            val videos = it.pictorialRatingsEnabledForVideos?.isEnabledFor(configKey)
            val channels = it.pictorialRatingsEnabledForChannels?.isEnabledFor(configKey)
            val shows = it.pictorialRatingsEnabledForShows?.isEnabledFor(configKey)

            // All three toggles must resolve, so one absent toggle fails the whole read instead of
            // being treated as false.
            if (videos != null && channels != null && shows != null) {
                Result.success(PictorialRatingsFlag(videos, channels, shows))
            } else {
                Result.failure(DomainError.Unknown)
            }
        } ?: Result.failure(DomainError.Unknown)
}
