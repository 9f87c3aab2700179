/*
 * Builds the DCR module factory from bootstrap configuration, or returns null when the bootstrap
 * has no DCR vendor config. createNielsenModule first picks an endpoint with resolveApiEndpoint.
 * It then passes that endpoint, the app context and the network holder to the injected reporter
 * lambda. NielsenRepositoryFactory.createRepository matches the lambda's signature. The
 * preferences provider is wrapped in session storage, and the reporter, storage, eligibility use
 * case and an anonymous config go into the module factory.
 */
package com.veltavo.adtech.nielsen.dcr

import android.content.Context
import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.common.network.NetworkClientHolder
import com.veltavo.adtech.core.modules.SessionAdEligibility
import com.veltavo.adtech.core.services.PreferencesProvider
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig
import com.veltavo.adtech.nielsen.dcr.module.NielsenConfig
import com.veltavo.adtech.nielsen.dcr.module.NielsenDcrModule
import com.veltavo.adtech.nielsen.dcr.module.NielsenReporter
import com.veltavo.adtech.nielsen.dcr.sessionstorage.SharedPreferencesSessionStorage

object NielsenModuleFactory {

    fun createNielsenModule(
        bootstrapConfig: BootstrapConfig,
        networkService: NetworkClientHolder,
        sharedPreferencesStorageProvider: PreferencesProvider,
        bootstrapNielsenRepository: (String, Context, NetworkClientHolder) -> NielsenReporter,
        userTrackingUseCase: SessionAdEligibility,
    ): NielsenDcrModule.NielsenDcrModuleFactory? {

        // A null vendorConfigs or a null nielsenDcr entry returns null here, so for such configs
        // neither the reporter lambda nor the session storage is created.
        val nielsenConfig = bootstrapConfig.vendorConfigs?.nielsenDcr ?: return null
        // Create the repository using the bootstrap repository lambda
        val apiEndpoint = resolveApiEndpoint(nielsenConfig)
        // The lambda runs exactly once per call, and the returned factory holds that single
        // reporter instance.
        val repository = bootstrapNielsenRepository(
            apiEndpoint,
            bootstrapConfig.appConfig.context,
            networkService,
        )
        val sessionStorage = SharedPreferencesSessionStorage(sharedPreferencesStorageProvider)

        // Return the factory instance
        return NielsenDcrModule.NielsenDcrModuleFactory(
            config = object : NielsenConfig {
                override val contentSettings: Brand = bootstrapConfig.deviceType
                override val applicationName: String = bootstrapConfig.version
                override val clientId: String = bootstrapConfig.siteName
                override val region: String = nielsenConfig.dcrId

                init {
                    // Read but not used
                    nielsenConfig.logDebug
                }

                override val isDebugEnabled: Boolean = bootstrapConfig.gpsListener.gdpr
                override val apiKey: String? = nielsenConfig.emmPingEndpoint
                override val settings: AdPlatform = bootstrapConfig.platform
            },
            repository = repository,
            sessionStorage = sessionStorage,
            userTrackingUseCase = userTrackingUseCase
        )
    }

    /**
     * Returns sandboxEndpoint when useSandboxEndpoint is true and productionEndpoint otherwise; it
     * is public, so the same choice can be made outside module creation.
     */
    fun resolveApiEndpoint(nielsenConfig: BootstrapConfig.VendorConfigs.NielsenDcrConfig): String =
        if (nielsenConfig.useSandboxEndpoint) nielsenConfig.sandboxEndpoint else nielsenConfig.productionEndpoint
}
