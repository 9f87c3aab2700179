/*
 * Overlays the eight ad-tech fields of an AdTechConfig onto a Config's features and returns new
 * copies. All other base fields are left unchanged. It is the inverse of ConfigToAdTechMapper,
 * with brightline written back to branelio.
 */
package com.veltavo.plus.adtech.config.data.mappers

import com.veltavo.plus.adtech.config.api.AdTechConfigMerger as ConfigMerger
import com.veltavo.plus.config.domain.models.AdTechConfig
import com.veltavo.plus.config.domain.models.Config

class AdTechConfigMerger : ConfigMerger {

    override fun merge(baseConfig: Config, adTechConfig: AdTechConfig): Config {
        val customConfig = baseConfig.customConfig
        // Every listed field is replaced, so a null in adTechConfig overwrites the base value. If
        // features itself is null, the safe call keeps it null and adTechConfig is dropped.
        val updatedFeatures = baseConfig.customConfig.features?.copy(
            freewheel = adTechConfig.freewheel,
            suspendServerBeaconing = adTechConfig.suspendServerBeaconing,
            nielsen = adTechConfig.nielsen,
            openMeasurement = adTechConfig.openMeasurement,
            comScore = adTechConfig.comScore,
            kantar = adTechConfig.kantar,
            googlePal = adTechConfig.googlePal,
            branelio = adTechConfig.brightline,
        )

        val updatedCustomConfig = customConfig.copy(features = updatedFeatures)

        return baseConfig.copy(customConfig = updatedCustomConfig)
    }
}
