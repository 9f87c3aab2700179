/*
 * Builds coordinators from one shared config, so every coordinator this factory makes uses the
 * same timing settings.
 */
package com.veltavo.adtech.core.coordinator

import com.veltavo.adtech.core.coordinator.events.PlaybackEvent
import com.veltavo.adtech.core.modules.Module
import io.reactivex.Observable

class CoordinatorFactory(
    private val config: CoordinatorConfig
) {
    /**
     * Exposes the result only as Coordinator; the player events and module factories go straight
     * to PlaybackCoordinator.
     */
    fun createCoordinator(
        playerAdapterEvents: Observable<PlaybackEvent>,
        adModuleFactories: List<Module.ModuleFactory<*>>
    ): Coordinator =
        PlaybackCoordinator(
            config = config,
            playerAdapterEvents = playerAdapterEvents,
            moduleFactories = adModuleFactories
        )
}
