/*
 * Resolves the confirmation screen's background image URL from the cached features config, picking
 * the asset URL by the injected device type and returning it as a Result.
 */
package com.veltavo.plus.monetization.subscription.data

import com.veltavo.newCommons.DeviceType
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.monetization.subscription.data.datasources.SubscriptionTokenSource
import com.veltavo.plus.monetization.subscription.domain.models.exceptions.SubscriptionException

class ConfirmationBackgroundDataSourceImpl(
    private val configCache: ConfigCacheImpl,
    private val platformType: DeviceType
) : SubscriptionTokenSource {
    override suspend fun fetchToken(): Result<String> {
        val featuresConfig = configCache.featuresConfig

        // A null anywhere in the config chain, or a null URL for the chosen device type, falls
        // through to the single failure below.
        return featuresConfig?.subscriptionJourney?.payLoad?.assets?.let { asset ->
            val bgUrl = when (platformType) {
                // Tablets read only tabletUrl, so a tablet whose tabletUrl is null fails even when
                // url is set.
                DeviceType.TABLET -> asset.tabletUrl
                else -> asset.url
            }
            bgUrl?.let { url ->
                Result.success(url)
            }
        } ?: Result.failure(SubscriptionException("Failed to load confirmation screen background url"))
    }
}
