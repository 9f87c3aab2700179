/*
 * Returns true only when the cached features config holds an asyncCollections entry whose enabled
 * value is true.
 */
package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl

class AsyncCollectionsFlag(
    private val configCache: ConfigCacheImpl
) {
    operator fun invoke(): Boolean {
        return configCache.featuresConfig?.asyncCollections?.enabled == true
    }
}
