/*
 * Builds the Permutive tracking module factory under the same Permutive-config and Brand.UK
 * conditions as createPermutiveModule, and also requires a non-null data provider. Passing
 * createPermutiveModule's result in as dataProvider therefore yields null whenever that function
 * declined.
 */
package com.veltavo.adtech.permutive

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.core.modules.SessionAdEligibility
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig
import com.veltavo.adtech.permutive.module.PermutiveConfigProvider
import com.veltavo.adtech.permutive.module.PermutiveDataProvider
import com.veltavo.adtech.permutive.module.PermutiveModule

internal fun createTrackingModule(
    config: BootstrapConfig,
    userTrackingUseCase: SessionAdEligibility,
    dataProvider: PermutiveDataProvider?
): PermutiveModule.PermutiveModuleFactory? {
    val permutiveConfig = config.vendorConfigs?.permutive

    // If any of the three conditions fails, no config provider or factory is built and the result
    // is null.
    return if (permutiveConfig != null && config.deviceType == Brand.UK && dataProvider != null) {
        val permutiveConfigProvider: PermutiveConfigProvider =
            object : PermutiveConfigProvider {
                init {
                    // the brand is read here but its value is not kept
                    config.deviceType
                }

                // This is read once when the object is built, so later gdpr changes on gpsListener
                // are not seen by this provider; consent is likewise fixed from platform.
                override val isEnabled: Boolean = config.gpsListener.gdpr

                override val consent: AdPlatform = config.platform
            }
        PermutiveModule.PermutiveModuleFactory(
            permutiveConfigProvider,
            dataProvider,
            userTrackingUseCase,
        )
    } else {
        null
    }
}
