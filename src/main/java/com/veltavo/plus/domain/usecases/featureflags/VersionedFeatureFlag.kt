/*
 * Checks only the removeFromContinueWatching entry: true when it exists in the cached features
 * config and isEnabledFor accepts the app's versionName, otherwise false.
 */
package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl

class VersionedFeatureFlag(
    private val configCache: ConfigCacheImpl,
    private val versionName: String
) {
    operator fun invoke(): Boolean {
        val removeFromContinueWatchingFeatureFlag = configCache.featuresConfig?.removeFromContinueWatching
        val isAvailable = removeFromContinueWatchingFeatureFlag?.isEnabledFor(versionName) ?: false
        return removeFromContinueWatchingFeatureFlag != null && isAvailable
    }
}
