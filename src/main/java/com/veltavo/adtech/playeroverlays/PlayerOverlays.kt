package com.veltavo.adtech.playeroverlays

import com.veltavo.adtech.playeroverlays.eventstream.config.EventStream

/**
 * Class for storing the instance, and any config needed for the overlays.
 */
class PlayerOverlays {
    /**
     * A single process-wide config; when it is null, getOrCreatePresenter treats BrightLine as
     * disabled.
     */
    companion object {
        var instance: OverlayConfig? = null
    }

    interface OverlayConfig {
        val isOverlayEnabled: Boolean
        val isBrightLineEnabled: Boolean
        val eventStreamConfig: EventStream?
    }
}
