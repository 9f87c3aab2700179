/*
 * Overlay callbacks: attach takes one view implementing all three player interfaces, and onEvent
 * ignores events unless overridden.
 */
package com.veltavo.videoplayer.common.overlay

import com.veltavo.videoplayer.common.core.PlaybackControl
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.Playlist

interface OverlayListener {
    fun <V> attach(view: V) where V: PlayerObservables, V: Playlist, V: PlaybackControl
    fun onEvent(event: Any?) {}
}
