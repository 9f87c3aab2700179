/*
 * Holds overlay descriptions keyed by index and tracks the current one as enable and disable state
 * events arrive.
 */
package com.veltavo.overlay.extraoverlay

import com.veltavo.overlay.OverlayEvent
import com.veltavo.overlay.OverlayInfo

class OverlayStateStore {

    private val overlaysByType: MutableMap<Int, OverlayInfo> = mutableMapOf()
    var currentOverlay: OverlayInfo? = null
    var shown = false

    fun findOverlayIdByType(type: OverlayInfo.OverlayType): Int? {
        // Returns null when no stored overlay has the type, and also when more than one does.
        return overlaysByType.filterValues { it.type == type }.keys.singleOrNull()
    }

    fun putOverlay(index: Int, overlayInfo: OverlayInfo) {
        overlaysByType[index] = overlayInfo
    }

    /**
     * Leaves shown untouched.
     */
    fun clear() {
        overlaysByType.clear()
        currentOverlay = null
    }

    /**
     * Enabling an index with no stored overlay sets current to null. Disabling clears current only
     * when the disabled index holds the current overlay.
     */
    fun updateCurrentOverlay(stateEvent: OverlayEvent.OverlayStateEvent) {
        if (stateEvent.enable) {
            currentOverlay = overlaysByType[stateEvent.index]
        } else if (overlaysByType[stateEvent.index] == currentOverlay) {
            currentOverlay = null
        }
    }
}
