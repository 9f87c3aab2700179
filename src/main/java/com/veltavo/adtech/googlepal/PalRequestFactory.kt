/*
 * Returns null when the vendor configs or their emptyConfig entry are missing, so callers must
 * treat PAL as disabled in that case. Otherwise it builds the module factory from the lifecycle
 * listener, an eligibility checker and a config copied from the bootstrap data.
 */
package com.veltavo.adtech.googlepal

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.core.modules.SiteAdEligibility
import com.veltavo.adtech.googlepal.adapter.PalLifecycleListener
import com.veltavo.adtech.googlepal.module.GooglePalModule
import com.veltavo.adtech.googlepal.module.PalConfig
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig

fun createPalBuilder(config: BootstrapConfig, palAdapter: PalLifecycleListener): GooglePalModule.GooglePalModuleFactory? {
    val vendorConfigs = config.vendorConfigs
    return if (vendorConfigs == null || vendorConfigs.emptyConfig == null) {
        null
    } else {
        // Both values are read once, when this object is created.
        val palConfig = object : PalConfig {
            override val secondaryModel: Brand = config.deviceType
            override val primaryModel: AdPlatform = config.platform
        }
        // This checker is a separate instance from the one created in createNonceManager.
        val siteAdEligibility = SiteAdEligibility()

        GooglePalModule.GooglePalModuleFactory(palAdapter, siteAdEligibility, palConfig)
    }
}
