package com.veltavo.plus.adtech.config.data.mappers

import com.veltavo.plus.adtech.config.api.AdTechConfigMapper
import com.veltavo.plus.config.domain.models.AdTechConfig
import com.veltavo.plus.config.domain.models.Config

class ConfigToAdTechMapper : AdTechConfigMapper {
    /**
     * Copies eight feature flags out of a Config. When features is null, every field of the result
     * is null. branelio is read into brightline, the reverse of AdTechConfigMerger.
     */
    override fun map(param: Config): AdTechConfig =
        AdTechConfig(
            brightline = param.customConfig.features?.branelio,
            comScore = param.customConfig.features?.comScore,
            freewheel = param.customConfig.features?.freewheel,
            googlePal = param.customConfig.features?.googlePal,
            kantar = param.customConfig.features?.kantar,
            nielsen = param.customConfig.features?.nielsen,
            openMeasurement = param.customConfig.features?.openMeasurement,
            suspendServerBeaconing = param.customConfig.features?.suspendServerBeaconing,
        )
}
