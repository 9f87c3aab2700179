/*
 * Carries the optional player and error callbacks through which overlay events can be reported.
 */
package com.veltavo.adtech.playeroverlays.eventstream.config

import com.veltavo.android.events.callbacks.ErrorCallback
import com.veltavo.android.events.callbacks.PlayerCallback

data class EventStream(
    val playerCallback: PlayerCallback?,
    val errorCallback: ErrorCallback?,
)
