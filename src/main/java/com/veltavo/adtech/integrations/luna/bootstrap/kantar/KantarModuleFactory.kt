/*
 * Builds an optional Kantar module factory from the bootstrap settings. It returns null unless a
 * Kantar vendor config exists and the device type is one of four brands. Otherwise it wraps the
 * plugin's layout reference as the ad container for a PlayerAdapter, and fills a
 * KantarModuleConfig from both the bootstrap and vendor configs.
 */
package com.veltavo.adtech.integrations.luna.bootstrap.kantar

import android.widget.FrameLayout
import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.core.modules.SessionAdEligibility
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig
import com.veltavo.adtech.integrations.player.AdTechPlayerPlugin
import com.veltavo.adtech.kantar.adapter.AdContainerProvider
import com.veltavo.adtech.kantar.adapter.PlayerAdapter
import com.veltavo.adtech.kantar.module.KantarModule
import com.veltavo.adtech.kantar.module.KantarModuleConfig
import java.lang.ref.WeakReference

fun createKantarModule(
    config: BootstrapConfig,
    plugin: AdTechPlayerPlugin,
    userTrackingUseCase: SessionAdEligibility
): KantarModule.KantarModuleFactory? {
    // A missing vendorConfigs or kantarConfig both yield null, so no module is created.
    val kantarConfig = config.vendorConfigs?.kantarConfig ?: return null
    // Only DK, FI, NO and UK pass this check; any other deviceType returns null.
    if (config.deviceType != Brand.DK &&
        config.deviceType != Brand.FI &&
        config.deviceType != Brand.NO &&
        config.deviceType != Brand.UK
    ) {
        return null
    }

    val adContainerProvider =
        object : AdContainerProvider {
            // The initializer reads plugin.layoutRef once when this object is built, so later
            // reassignments of layoutRef are not seen.
            override val adContainer: WeakReference<FrameLayout>? = plugin.layoutRef
        }
    val moduleConfig: KantarModuleConfig =
        object : KantarModuleConfig {
            override val adSettings = config.platform
            override val contentSettings = config.deviceType
            override val site = kantarConfig.site
            override val contentType: String = kantarConfig.contentType
            override val appName = kantarConfig.appName
            override val playerName = kantarConfig.playerName
            override val playerVersion = kantarConfig.playerVersion
            // Whether the module is enabled follows the gdpr flag of gpsListener.
            override val isEnabled: Boolean = config.gpsListener.gdpr
        }
    return KantarModule.KantarModuleFactory(
        moduleConfig,
        PlayerAdapter(
            config.appConfig.context,
            adContainerProvider
        ),
        userTrackingUseCase
    )
}
