package com.permutive.android

/**
 * A stretch of viewing of a known length whose events go to [Permutive]; once stopped it tracks
 * nothing more.
 */
class TrackingSession private constructor(
    private val permutive: Permutive,
    val durationMs: Long
) {
    @Volatile
    private var stopped = false

    fun track(eventName: String, properties: EventProperties?) {
        if (!stopped) permutive.track(eventName, properties)
    }

    fun stop() {
        stopped = true
    }

    companion object {
        fun start(permutive: Permutive, durationMs: Long): TrackingSession = TrackingSession(permutive, durationMs)
    }
}
