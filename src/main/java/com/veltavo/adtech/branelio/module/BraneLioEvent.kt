package com.veltavo.adtech.branelio.module

import com.veltavo.adtech.branelio.events.BraneLioError
import com.veltavo.adtech.common.models.branelio.BraneLioException
import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.models.StreamSession
import com.veltavo.adtech.core.modules.events.AdStreamEvent.AdInteractiveErrorEvent
import com.veltavo.adtech.core.modules.events.PlaybackTiming

sealed class BraneLioModuleOutputEvent : ModelMarker {
    /**
     * Session data comes from the triggering error, and timing comes from that error's source.
     * This way the event reports the same session and position as its cause.
     */
    class BraneLioTriggeredEvent internal constructor(
        override val cause: BraneLioException,
        private val trigger: AdInteractiveErrorEvent
    ) : BraneLioModuleOutputEvent(), BraneLioError,
        StreamSession by trigger,
        PlaybackTiming by trigger.source
}
