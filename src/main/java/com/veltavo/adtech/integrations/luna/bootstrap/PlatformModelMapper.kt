/*
 * Builds the AdVendor list that toGpsConfig puts into interactiveAdCapabilities. The placeholder
 * entry always maps to null, so the result is either empty or holds only BRIGHTLINE.
 */
package com.veltavo.adtech.integrations.luna.bootstrap

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.core.models.AdVendor

/**
 * AdVendor factory for GPS ad configuration.
 */
internal fun toPlatformModels(config: BootstrapConfig): List<AdVendor> {
    return listOfNotNull(
        // the placeholder config contributes no vendor
        config.vendorConfigs
            ?.placeholder
            ?.let { null },
        AdVendor.BRIGHTLINE
            .takeIf {
                // BRIGHTLINE is included only with a brightLine config on FIRETV, ANDROIDTV or
                // ANDROID, and any other platform yields an empty list.
                config.vendorConfigs?.brightLine != null && when (config.platform) {
                    AdPlatform.FIRETV, AdPlatform.ANDROIDTV, AdPlatform.ANDROID -> true
                    else -> false
                }
            },
    )
}
