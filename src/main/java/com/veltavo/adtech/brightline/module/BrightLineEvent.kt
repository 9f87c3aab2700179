/*
 * Defines the module's single output event, an interactive ad error whose exception is a
 * BrightLine exception, kept as its cause.
 */
package com.veltavo.adtech.brightline.module

import com.veltavo.adtech.brightline.events.BrightLineError
import com.veltavo.adtech.common.models.brightline.BrightLineException
import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.models.StreamSession
import com.veltavo.adtech.core.modules.events.AdStreamEvent.AdInteractiveErrorEvent
import com.veltavo.adtech.core.modules.events.PlaybackTiming

sealed class BrightLineModuleOutputEvent : ModelMarker {
    /**
     * Takes its session details from the triggering error event and its playback timing from that
     * event's source, by delegation, so it reports the same session and timing as the error that
     * raised it.
     */
    class BrightLineTriggeredEvent internal constructor(
        override val cause: BrightLineException,
        private val trigger: AdInteractiveErrorEvent
    ) : BrightLineModuleOutputEvent(), BrightLineError,
        StreamSession by trigger,
        PlaybackTiming by trigger.source
}
