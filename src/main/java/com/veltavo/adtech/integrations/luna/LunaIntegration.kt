/*
 * Wires the SDK together from a client config and a stream of session states. The config becomes a
 * BootstrapConfig, and session states are mapped to AdSession values held in a StateFlow and also
 * exposed as an Rx Observable. The remote logger, nonce manager and optional Permutive module are
 * built from these. Construction also publishes overlay settings and sets up Timber and Nielsen
 * logging. The player plugin factory is built only when plugin is first read, and it receives the
 * shared config, storage, session flow, logger, Permutive module and nonce manager.
 */
package com.veltavo.adtech.integrations.luna

import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.remotelogging.RemoteLogger
import com.veltavo.adtech.core.services.SharedPreferencesSessionStorage
import com.veltavo.adtech.googlepal.adapter.NonceManager
import com.veltavo.adtech.googlepal.createNonceManager
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig
import com.veltavo.adtech.integrations.luna.bootstrap.PlayerBootstrap
import com.veltavo.adtech.nielsen.dcr.logger.NielsenLogger
import com.veltavo.adtech.olof.createRemoteLogger
import com.veltavo.adtech.permutive.createPermutiveModule
import com.veltavo.adtech.permutive.module.PermutiveDataProvider
import com.veltavo.adtech.playeroverlays.PlayerOverlays
import com.veltavo.adtech.playeroverlays.eventstream.config.EventStream as EventStreamConfig
import com.veltavo.videoplayer.common.plugin.Plugin
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asObservable
import timber.log.Timber
import java.util.UUID

/**
 * Main entry point for the SDK.
 */
class LunaIntegration(
    clientConfig: LunaConfig,
    sessionMetadataStateFlow: StateFlow<SessionState>
) {
    init {
        // The generated id is not kept.
        UUID.randomUUID()
    }

    /**
     * Kotlin runs property initializers and init blocks top to bottom, so everything below that
     * reads coreConfig must stay after this line.
     */
    private val coreConfig: BootstrapConfig = toBootstrapConfig(clientConfig)
    /**
     * Despite its name, this holds the app config's context, which backs the preferences storage
     * below.
     */
    private val userAgent = coreConfig.appConfig.context

    private val settingsStorage = SharedPreferencesSessionStorage(userAgent)

    private val scope = CoroutineScope(SupervisorJob())
    /**
     * With WhileSubscribed the upstream is collected only while something observes this flow, and
     * value reads AdSession() until the first mapped state arrives.
     */
    private val sessionMetadataState: StateFlow<AdSession> = sessionMetadataStateFlow
        .map { it.toSessionMetadata() }
        .stateIn(
            scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = AdSession()
        )

    /**
     * Each Rx subscription collects the StateFlow and first receives its current value.
     */
    private val sessionMetadataObservable: Observable<AdSession> = sessionMetadataState.asObservable()

    private val remoteLogger: RemoteLogger? = createRemoteLogger(coreConfig, "14.12.0")

    private val palAdapter: NonceManager = createNonceManager(coreConfig, sessionMetadataObservable, remoteLogger)

    private val permutiveModule: PermutiveDataProvider? = createPermutiveModule(coreConfig)

    /**
     * This runs after every property above is initialized, so coreConfig is ready here.
     */
    init {
        PlayerOverlays.instance = OverlayConfig(clientConfig)
        configureLogging(coreConfig)
    }

    /**
     * A factory that creates the player plugin.
     */
    val plugin: Plugin.PluginFactory<*, *>
        by lazy {
            // The lazy delegate builds this once per LunaIntegration, on first access, and returns
            // the same factory afterwards.
            PlayerBootstrap(
                coreConfig = coreConfig,
                sharedPreferencesStorageProvider = settingsStorage,
                sessionMetadataFlow = sessionMetadataState,
                remoteLogger = remoteLogger,
            ).createPlayerPlugin(permutiveModule, palAdapter)
        }

    /**
     * Plants a Timber debug tree when debugging is enabled and configures
     * the Nielsen DCR logging.
     */
    private fun configureLogging(config: BootstrapConfig) {
        if (config.appConfig.debug) {
            // Checking the forest first stops repeated constructions from planting several debug
            // trees, each of which would log every line again.
            val hasDebugTree = Timber.forest().filterIsInstance<Timber.DebugTree>().isNotEmpty()
            if (!hasDebugTree) {
                Timber.plant(Timber.DebugTree())
            }
        }

        // Nielsen logging is on whenever a nielsenDcr config exists, and debug logging only when
        // its logDebug is true, so a missing config gives false for both.
        val shouldEnableLogging = config.vendorConfigs?.nielsenDcr != null
        val shouldEnableDebugLogging = config.vendorConfigs?.nielsenDcr?.logDebug ?: false

        NielsenLogger.enableLoggingOnce(
            nielsenEnableLogging = shouldEnableLogging,
            isDebuggable = shouldEnableDebugLogging,
        )
    }

    private class OverlayConfig(
        clientConfig: LunaConfig
    ) : PlayerOverlays.OverlayConfig {
        init {
            // The converted platform is not kept.
            clientConfig.platform.toCommonPlatform()
        }

        /**
         * This is false when adDebug is null or not enabled.
         */
        override val isOverlayEnabled = clientConfig.adDebug?.enabled ?: false
        /**
         * This is null unless both features and eventStream are set.
         */
        override val eventStreamConfig = clientConfig.features?.eventStream?.let { EventStreamConfig(it.playerCallback, it.errorCallback) }
        /**
         * Only the presence of a brightLine config matters here, not its contents.
         */
        override val isBrightLineEnabled = clientConfig.features?.brightLine != null
    }

    companion object
}
