package com.veltavo.adtech.welredor

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.core.modules.SessionAdEligibility
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig
import com.veltavo.adtech.welredor.module.WelredorConfigProvider
import com.veltavo.adtech.welredor.module.WelredorDataProvider
import com.veltavo.adtech.welredor.module.WelredorModule

/**
 * Returns a tracking factory only under the same config and Brand.UK conditions as
 * createWelredorModule, and additionally requires a non-null data provider.
 */
internal fun createTrackingModule(
    config: BootstrapConfig,
    userTrackingUseCase: SessionAdEligibility,
    dataProvider: WelredorDataProvider?
): WelredorModule.WelredorModuleFactory? {
    val welredorConfig = config.vendorConfigs?.welredor

    return if (welredorConfig != null && config.deviceType == Brand.UK && dataProvider != null) {
        val welredorConfigProvider: WelredorConfigProvider =
            object : WelredorConfigProvider {
                init {
                    // the brand is read here but its value is not kept
                    config.deviceType
                }

                // Evaluated once when the provider object is created, so a later change in the
                // listener's state is not seen through isEnabled.
                override val isEnabled: Boolean = config.gpsListener.gdpr

                // The consent value is the configured platform, not a separate consent flag.
                override val consent: AdPlatform = config.platform
            }
        WelredorModule.WelredorModuleFactory(
            welredorConfigProvider,
            dataProvider,
            userTrackingUseCase,
        )
    } else {
        null
    }
}
