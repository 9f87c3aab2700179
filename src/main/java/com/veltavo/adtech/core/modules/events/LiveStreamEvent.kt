/*
 * A stream position event for live streams, with an enabled flag.
 */
package com.veltavo.adtech.core.modules.events

interface LiveStreamEvent : StreamPositionEvent {

    val isEnabled: Boolean
}
