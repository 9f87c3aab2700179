/*
 * Groups the inputs used to set up the Luna player plugin, combining the bootstrap config with
 * heartbeat, storage and nonce settings.
 */
package com.veltavo.adtech.integrations.player

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.services.KeyValueStore
import com.veltavo.adtech.googlepal.adapter.PalSignalProvider
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig

/**
 * palNonceProvider is nullable, so a config can be built without one.
 */
data class LunaPlayerPluginConfig(
    val heartbeatStep: Duration,
    val userSessionIdStorageProvider: KeyValueStore,
    val coreConfig: BootstrapConfig,
    val palNonceProvider: PalSignalProvider?
)
