/*
 * Builds the Open Measurement module factory from the bootstrap config. It returns null when the
 * config has no Open Measurement vendor settings or the platform is not Android. On Android it
 * creates a session manager and settings read from the config, then passes both, with the given
 * eligibility use case, into the module factory. The session manager loads its measurement script
 * through a repository over the shared network client and attaches sessions to the weakly held ad
 * container.
 */
package com.veltavo.adtech.openmeasurement

import android.widget.FrameLayout
import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.network.NetworkClientHolder
import com.veltavo.adtech.core.modules.SessionAdEligibility
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig
import com.veltavo.adtech.openmeasurement.adapter.OmidAdContainerProvider
import com.veltavo.adtech.openmeasurement.adapter.OmidAdSessionManager
import com.veltavo.adtech.openmeasurement.adapter.OpenMeasurementRepositoryImpl
import com.veltavo.adtech.openmeasurement.module.OmidSettings
import com.veltavo.adtech.openmeasurement.module.OpenMeasurementModule
import java.lang.ref.WeakReference

internal object OpenMeasurementFactory {
    @JvmStatic
    fun create(
        config: BootstrapConfig,
        weakDynamicFrameLayout: WeakReference<FrameLayout>?,
        networkService: NetworkClientHolder,
        userTrackingUseCase: SessionAdEligibility
    ): OpenMeasurementModule.Factory? {
        return (config.vendorConfigs?.openMeasurement)?.let { openMeasurementConfig ->
            if (config.platform == AdPlatform.ANDROID) {
                // The provider returns the same weak reference on every read, so the container can
                // be collected later and get() then yields null; the session manager logs that
                // case and starts the session without an ad view.
                val adContainerProvider = object : OmidAdContainerProvider {
                    override val adContainer: WeakReference<FrameLayout>?
                        get() = weakDynamicFrameLayout
                }
                // useSandboxEndpoint becomes isDebug, which makes the session manager fetch its
                // script from the development source instead of the production one.
                OmidAdSessionManager(
                    context = config.appConfig.context,
                    playerViewProvider = adContainerProvider,
                    openMeasurementRepository = OpenMeasurementRepositoryImpl(
                        networkService.client
                    ),
                    isDebug = openMeasurementConfig.useSandboxEndpoint
                ).let { omidAdSessionManager ->
                    object : OmidSettings {
                        init {
                            // Read, but not kept by these settings
                            config.deviceType
                        }

                        override val isEnabled: Boolean = config.gpsListener.gdpr
                        override val provider: AdPlatform = config.platform
                    }.let { omidSettings ->
                        OpenMeasurementModule.Factory(
                            omidAdSessionManager,
                            omidSettings,
                            userTrackingUseCase
                        )
                    }
                }
            } else {
                null
            }
        }
    }
}
