/*
 * Assembles the player plugin factory. It combines a network client, the modules, coordinator
 * timing and an optional token subject, then hands them to PlayerPluginFactory. Each
 * createPlayerPlugin call yields a new factory, and each build on it wraps the SSAI view it
 * receives in an AdTechPlayerPlugin. That plugin gets a coordinator factory which builds modules
 * for the plugin and creates a coordinator from the plugin's events. When a token subject exists,
 * it also forwards the coordinator's event-module output into it as strings. The session flow
 * passed in reaches every plugin unchanged.
 */
package com.veltavo.adtech.integrations.luna.bootstrap

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.network.NetworkClientHolder
import com.veltavo.adtech.common.network.NetworkConfig
import com.veltavo.adtech.core.coordinator.Coordinator
import com.veltavo.adtech.core.coordinator.CoordinatorConfig
import com.veltavo.adtech.core.coordinator.CoordinatorFactory
import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.remotelogging.RemoteLogger
import com.veltavo.adtech.core.services.SharedPreferencesSessionStorage
import com.veltavo.adtech.eventstream.module.EventsModule
import com.veltavo.adtech.googlepal.adapter.NonceManager
import com.veltavo.adtech.integrations.player.AdTechPlayerPlugin
import com.veltavo.adtech.integrations.player.LunaPlayerPluginConfig
import com.veltavo.adtech.integrations.player.PlayerTimeConverter
import com.veltavo.adtech.integrations.player.parseAdResponse
import com.veltavo.adtech.permutive.module.PermutiveDataProvider
import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiView
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiStreamSource
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.TimeUnit

/**
 * Builds the player plugin factory.
 */
internal class PlayerBootstrap(
    private val coreConfig: BootstrapConfig,
    private val sharedPreferencesStorageProvider: SharedPreferencesSessionStorage,
    private val sessionMetadataFlow: StateFlow<AdSession>,
    private val remoteLogger: RemoteLogger?,
) {
    fun createPlayerPlugin(
        permutiveModule: PermutiveDataProvider?,
        palAdapter: NonceManager,
    ): Plugin.PluginFactory<LunaPlayerPluginConfig, AdTechPlayerPlugin> {
        val networkClientHolder = NetworkClientHolder(
            config = object : NetworkConfig {
                override fun getBaseUrl(): String = coreConfig.userAgent
                override fun getApiVersion(): String = NetworkConfig.NetworkConfigDefaults.getDefaultBaseUrl(this)
            },
        )

        // This LunaModules instance holds every shared dependency, and PluginCoordinatorFactory
        // later uses it to create modules for each plugin.
        val brightLine = LunaModules(
            coreConfig,
            networkClientHolder,
            sharedPreferencesStorageProvider,
            permutiveModule,
            palAdapter,
            remoteLogger,
        )

        // FIRETV yields Duration(250), and every other platform yields Duration(0).
        val timeoutConfig = coreConfig.platform.toSlateWaitingTime()

        // The same instance is shared by the player config and the coordinator config.
        val defaultDeltaTime = Duration(250)

        // The arguments are positional: delta time, platform timeout, then a 4000 value with an
        // explicit millisecond unit, unlike the single-argument Duration calls.
        val coordinatorConfig = CoordinatorConfig(
            defaultDeltaTime,
            timeoutConfig,
            Duration(
                4000,
                TimeUnit.MILLISECONDS,
            ),
        )
        val coordinatorFactory = CoordinatorFactory(
            coordinatorConfig,
        )

        // A subject is created only when the config has a tokenStream. Otherwise this is null and
        // coordinators forward nothing.
        val tokenStream = coreConfig.tokenStream?.let {
            val publishSubject = PublishSubject.create<String>()
            publishSubject.subscribe()
            publishSubject
        }

        return PlayerPluginFactory(
            player = LunaPlayerPluginConfig(defaultDeltaTime, sharedPreferencesStorageProvider, coreConfig, palAdapter),
            bootstrap = this,
            permutiveModule = permutiveModule,
            brightLineAdapter = brightLine,
            coordinatorFactory = coordinatorFactory,
            tokenProvider = tokenStream,
        )
    }

    /**
     * Because this extension is declared as a member, it can be called only with a PlayerBootstrap
     * in scope.
     */
    fun AdPlatform.toSlateWaitingTime(): Duration {
        return when (this) {
            AdPlatform.FIRETV -> Duration(250)
            else -> Duration(0)
        }
    }

    class PlayerPluginFactory(
        val player: LunaPlayerPluginConfig,
        private val bootstrap: PlayerBootstrap,
        private val permutiveModule: PermutiveDataProvider?,
        private val brightLineAdapter: LunaModules,
        private val coordinatorFactory: CoordinatorFactory,
        private val tokenProvider: PublishSubject<String>?,
    ) : SsaiStreamSource.Base<LunaPlayerPluginConfig, AdTechPlayerPlugin>() {
        override fun getKey(): String = "com.veltavo.adtech.integrations.luna.AdTechPlayerPluginFactory"

        override fun build(config: Plugin.PluginConfig?): AdTechPlayerPlugin {
            // This is an unchecked cast, so a null config or any config that is not an SsaiView
            // makes build throw.
            val view = config as SsaiView
            return AdTechPlayerPlugin(
                view,
                permutiveModule,
                PluginCoordinatorFactory(
                    brightLineAdapter = brightLineAdapter,
                    coordinatorFactory = coordinatorFactory,
                    tokenProvider = tokenProvider,
                ),
                player,
                ::parseAdResponse,
                PlayerTimeConverter(),
                bootstrap.sessionMetadataFlow,
            )
        }

        /**
         * As a Function1, this can be called like a lambda, and each call creates a new
         * coordinator for the given plugin.
         */
        private class PluginCoordinatorFactory(
            private val brightLineAdapter: LunaModules,
            private val coordinatorFactory: CoordinatorFactory,
            private val tokenProvider: PublishSubject<String>?,
        ) : Function1<AdTechPlayerPlugin, Coordinator> {
            override fun invoke(plugin: AdTechPlayerPlugin): Coordinator {
                val modules = brightLineAdapter.createPluginModules(plugin)
                // Every coordinator subscribes the same subject as its observer, so a completion
                // or error on any one event stream terminates the subject for all later
                // coordinators too.
                return coordinatorFactory.createCoordinator(plugin.events, modules).also { coordinator ->
                    tokenProvider?.let { subject ->
                        coordinator.events
                            .ofType(EventsModule.EventsModuleOutputEvent::class.java)
                            .map { it.toString() }
                            .subscribe(subject)
                    }
                }
            }
        }
    }
}
