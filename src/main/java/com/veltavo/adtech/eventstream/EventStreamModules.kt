/*
 * Builds a factory for EventsModule. The PlayerEventAdapter wrapping both callbacks is created
 * once, and every module the factory produces shares that adapter. Each module also receives the
 * platform and the coordinatorApi passed in when it is created.
 */
package com.veltavo.adtech.eventstream

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.eventstream.adapter.PlayerEventAdapter
import com.veltavo.adtech.eventstream.module.EventsModule
import com.veltavo.android.events.callbacks.ErrorCallback
import com.veltavo.android.events.callbacks.PlayerCallback

fun createModuleProvider(
    platform: AdPlatform,
    playerCallback: PlayerCallback?,
    errorCallback: ErrorCallback?
): Module.ModuleFactory<EventsModule.EventsModuleOutputEvent> {
    // Either callback may be null; they are passed to the adapter unchanged.
    val adapter = PlayerEventAdapter(playerCallback, errorCallback)
    return Module.ModuleFactory { coordinatorApi ->
        EventsModule(
            platform = platform,
            adapter = adapter,
            coordinatorApi = coordinatorApi
        )
    }
}
