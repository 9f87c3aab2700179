/*
 * Fetches the base config from the config API and, for one device type, enriches it with ad tech
 * values fetched from a separate endpoint. The base fetch sits outside the try block, so its
 * failures reach the caller, while errors from the ad tech fetch or merge are logged and the base
 * config is returned.
 */
package com.veltavo.plus.common.config.data.mediators

import com.veltavo.plus.adtech.config.api.AdTechConfigFetcher
import com.veltavo.plus.adtech.config.api.AdTechConfigMerger
import com.veltavo.plus.adtech.config.data.infrastructure.api.mappers.AdTechApiMappings
import com.veltavo.plus.adtech.config.data.infrastructure.api.mappers.DeviceType
import com.veltavo.plus.common.config.data.network.ConfigApi
import com.veltavo.plus.config.domain.models.Config
import timber.log.Timber

internal class ConfigMediatorImpl(
    private val adTechConfigNetworkDataSource: AdTechConfigFetcher,
    private val adTechConfigTransformer: AdTechConfigMerger,
    private val runtimePlatformToAdTechConfigurationTransformationMapper: AdTechApiMappings,
    private val configNetworkDataSource: ConfigApi,
) : ConfigMediator {
    override suspend fun fetchConfig(): Config {
        val config = configNetworkDataSource.fetchConfig()

        // Ad tech values are merged in only when the flag is on and the platform matches; any failure keeps the base config
        return try {
            // A null features or tracking section yields false, so a config without these sections
            // skips the ad tech fetch.
            val isAdTechVariantTrackingOn =
                config.customConfig.features?.adTechTvVariantTracking?.adTechTvVariantTracking == true
            val isTrackingAtt = runtimePlatformToAdTechConfigurationTransformationMapper.mapper == DeviceType.AttTvType
            val url = runtimePlatformToAdTechConfigurationTransformationMapper.endpoint

            if (isAdTechVariantTrackingOn && isTrackingAtt) {
                // The URL comes from the platform mappings, so the request goes to whichever
                // endpoint they expose for this device.
                val adTechConfig = adTechConfigNetworkDataSource.fetchConfig(url)
                adTechConfigTransformer.merge(config, adTechConfig)
            } else {
                config
            }
        } catch (t: Throwable) {
            Timber.e(t)
            config
        }
    }
}
