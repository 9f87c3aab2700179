/*
 * Two overlay events: debug text to show, and overlay on/off.
 */
package com.veltavo.debugoverlay

public sealed class DebugOverlayEvent {
    public data class Information(val debugInfo: String) : DebugOverlayEvent()
    public data class EnableState(val isEnabled: Boolean) : DebugOverlayEvent()
}
