/*
 * Builds the lists of module factories for an AdTech session from a BootstrapConfig and shared
 * services. The infra factories are built once, when the object is constructed, and kept in
 * modules. createPluginModules adds the player-bound factories, using the plugin's layoutRef and
 * SSAI metadata, and returns both lists joined. One SessionAdEligibility instance is handed to the
 * Nielsen, Open Measurement, Kantar and Permutive builders, so they share it. Any builder that
 * yields null is dropped by listOfNotNull, so which vendors appear depends on the config.
 */
package com.veltavo.adtech.integrations.luna.bootstrap

import com.veltavo.adtech.adsparx.createModule as createAdSparxModule
import com.veltavo.adtech.adskip.AdSkipModule
import com.veltavo.adtech.brightline.module.BrightLineModule
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.network.NetworkClientHolder as NetworkService
import com.veltavo.adtech.core.models.ReportingIntervals
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.SessionAdEligibility
import com.veltavo.adtech.core.modules.aduisignaling.AdUiSignalingModule
import com.veltavo.adtech.core.remotelogging.RemoteLogger
import com.veltavo.adtech.core.services.PreferencesProvider
import com.veltavo.adtech.eventstream.createModuleProvider
import com.veltavo.adtech.freewheel.videoview.module.VideoViewModule
import com.veltavo.adtech.freewheel.videoview.repository.VideoViewRepositoryImpl
import com.veltavo.adtech.googlepal.createPalBuilder
import com.veltavo.adtech.googlepal.adapter.NonceManager
import com.veltavo.adtech.innovid.module.InnovidModule
import com.veltavo.adtech.integrations.luna.bootstrap.kantar.createKantarModule
import com.veltavo.adtech.integrations.luna.bootstrap.ping.createPingModule
import com.veltavo.adtech.integrations.luna.bootstrap.remoteLogger.RemoteLoggerFactory
import com.veltavo.adtech.integrations.player.AdTechPlayerPlugin
import com.veltavo.adtech.nielsen.dcr.NielsenRepositoryFactory
import com.veltavo.adtech.nielsen.dcr.NielsenModuleFactory
import com.veltavo.adtech.openmeasurement.OpenMeasurementFactory
import com.veltavo.adtech.pauseads.beaconrepository.PauseAdBeaconRepositoryImpl
import com.veltavo.adtech.pauseads.module.PauseAdModule
import com.veltavo.adtech.permutive.createTrackingModule
import com.veltavo.adtech.permutive.module.PermutiveDataProvider
import com.veltavo.adtech.ssaibeaconing.createBeaconingModule

/**
 * Construction-only orchestrator that creates infra modules from [BootstrapConfig].
 *
 * Infra modules (those that need no player-specific config) are constructed eagerly
 * in [modules]. Player-scoped modules (Open Measurement, AdSparx, Kantar, Comscore, Permutive)
 * are created on demand via [createPluginModules] when a player instance is available.
 *
 * Does not implement [Module].
 *
 * @see AdTechPlayerPlugin
 */
internal class LunaModules(
    private val config: BootstrapConfig,
    private val networkService: NetworkService,
    sharedPreferencesStorageProvider: PreferencesProvider,
    private val permutiveModule: PermutiveDataProvider?,
    private val palAdapter: NonceManager,
    private val remoteLogger: RemoteLogger?,
) {
    /**
     * Module registry shared with the modules created here.
     */
    private val moduleRegistry: SessionAdEligibility = SessionAdEligibility()

    /**
     * Property initializers run top to bottom, and moduleRegistry sits above this one, so the
     * Nielsen builder receives the instance and not null. sharedPreferencesStorageProvider is a
     * plain constructor parameter, so only initializers like this can read it.
     */
    val modules: List<Module.ModuleFactory<*>> = listOfNotNull(
        createAdSkipModule(),
        createAduiSignalingModule(),
        createPingModule(config, networkService),
        createBeaconingModule(config.beaconConfig, networkService, remoteLogger),
        createVideoViewModule(config, networkService),
        createEventStreamModule(),
        NielsenModuleFactory.createNielsenModule(
            config,
            networkService,
            sharedPreferencesStorageProvider,
            NielsenRepositoryFactory::createRepository,
            moduleRegistry,
        ),
        RemoteLoggerFactory.toRemoteLogger(remoteLogger),
        createPauseAdsModule(),
        createInnovidModule(),
        createBrightLineModule(),
        createPalBuilder(config, palAdapter),
    )

    /**
     * The flag is fixed to false and does not depend on config.
     */
    private fun createAdSkipModule(): AdSkipModule.AdSkipModuleFactory = AdSkipModule.AdSkipModuleFactory(false)

    /**
     * Each call builds new player-bound factories but reuses the same infra factory instances from
     * modules. Two plugins therefore share those instances.
     */
    fun createPluginModules(plugin: AdTechPlayerPlugin): List<Module.ModuleFactory<*>> {
        val modules = listOfNotNull(
            OpenMeasurementFactory.create(config, plugin.layoutRef, networkService, moduleRegistry),
            createAdSparxModule(plugin.ssaiAdapter.metadata, networkService),
            createKantarModule(config, plugin, moduleRegistry),
            com.veltavo.adtech.comscore.bootstrap.createModuleFactory(config, plugin.layoutRef),
            createTrackingModule(config, moduleRegistry, permutiveModule),
        )
        // The infra factories come first in the result, followed by the player-bound ones in their
        // declared order.
        return this.modules + modules
    }

    private fun createAduiSignalingModule(): AdUiSignalingModule.Factory = AdUiSignalingModule.Factory()

    private fun createBrightLineModule(): BrightLineModule.BrightLineModuleFactory? {
        // Only the presence of a brightLine config matters here, and its useSandboxEndpoint value
        // is not read.
        if (config.vendorConfigs?.brightLine == null) return null
        return BrightLineModule.BrightLineModuleFactory()
    }

    private fun createEventStreamModule(): Module.ModuleFactory<*>? {
        // The Elvis return skips the module when either vendorConfigs or eventStream is null.
        // Either callback may still be null on its own and is passed on as it is.
        val eventStreamConfig = config.vendorConfigs?.eventStream ?: return null
        return createModuleProvider(
            config.platform,
            eventStreamConfig.playerCallback,
            eventStreamConfig.errorCallback,
        )
    }

    private fun createInnovidModule(): InnovidModule.Factory = InnovidModule.Factory()

    /**
     * Each LunaModules instance gets its own beacon repository, which uses the shared network
     * client and the default schedulers.
     */
    private fun createPauseAdsModule(): PauseAdModule.PauseAdModuleFactory {
        val repository = PauseAdBeaconRepositoryImpl(
            networkService.client,
            SchedulerProvider.DEFAULT,
        )
        return PauseAdModule.PauseAdModuleFactory(repository)
    }

    /**
     * These parameters shadow the class properties of the same names, and the initializer passes
     * those same properties in.
     */
    private fun createVideoViewModule(
        config: BootstrapConfig,
        networkService: NetworkService,
    ): VideoViewModule.VideoViewModuleFactory {
        val repository = VideoViewRepositoryImpl(networkService.client)
        // Both beaconing flags are negated. For example, enableClientSideBeaconingForLive = true
        // is passed as false and false as true, while the intervals use the ReportingIntervals
        // defaults.
        return VideoViewModule.VideoViewModuleFactory(
            ReportingIntervals(),
            !config.beaconConfig.enableClientSideBeaconingForLive,
            !config.beaconConfig.enableClientSideBeaconingForVod,
            repository,
        )
    }
}
