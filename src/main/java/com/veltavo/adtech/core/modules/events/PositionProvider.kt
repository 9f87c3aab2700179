package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ModelMarker

/**
 * Anything able to report the position up to which timeline cues may trigger.
 */
interface PositionProvider : ModelMarker {

    val triggerTimeCap: StreamPosition?

    companion object {
        /**
         * Its cap is never assigned, so the default provider always reports null.
         */
        val empty: PositionProvider = object : PositionProvider {
            override val triggerTimeCap: StreamPosition? = null
        }

        val default: PositionProvider get() = empty
    }
}
