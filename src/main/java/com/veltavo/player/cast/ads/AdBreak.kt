package com.veltavo.player.cast.ads

/**
 * An ad break on the cast receiver's timeline: where it starts and how long it lasts, in milliseconds.
 */
data class AdBreak(val positionMs: Long, val durationMs: Long) {
    fun startMs(): Long = positionMs

    fun endMs(): Long = positionMs + durationMs
}
