package com.veltavo.plus.common.config.data.repositories

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.common.config.data.mappers.FrictionlessMapper
import com.veltavo.plus.common.config.data.mappers.PromotionCopyMapper
import com.veltavo.plus.common.config.domain.repositories.ConfigSyncRepository
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class FeatureFlagRepositoryImpl(
    private val configCache: ConfigCacheImpl,
    private val localConfigDataSource: ConfigProvider,
    private val frictionlessSubscriptionFeatureFlagMapper: FrictionlessMapper,
    private val promotionalCopyFeatureFlagMapper: PromotionCopyMapper,
    private val dispatcherProvider: CoroutineDispatchers,
) : ConfigSyncRepository {

    /**
     * Both mappers receive a null feature entry when the cache holds no features config, so the
     * result then depends only on how each mapper treats null.
     */
    override suspend fun sync(): Boolean = withContext(dispatcherProvider.default) {
        // The promotion copy flag is matched against the locally configured app version.
        promotionalCopyFeatureFlagMapper.matches(
            configCache.featuresConfig?.promotionCopy,
            localConfigDataSource.getConfig().appVersionName,
        )
    }

    /**
     * Unlike sync, this is not suspending and runs on the caller's thread, so the cache read
     * must stay cheap.
     */
    override fun isReady(): Boolean {
        return frictionlessSubscriptionFeatureFlagMapper.isEligible(
            configCache.featuresConfig?.frictionlessSubscription,
        )
    }
}
