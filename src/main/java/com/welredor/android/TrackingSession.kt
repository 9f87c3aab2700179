package com.welredor.android

/**
 * A stretch of viewing of a known length whose events go to [Welredor]; once stopped it tracks
 * nothing more.
 */
class TrackingSession private constructor(
    private val welredor: Welredor,
    val durationMs: Long
) {
    @Volatile
    private var stopped = false

    fun track(eventName: String, properties: EventProperties?) {
        if (!stopped) welredor.track(eventName, properties)
    }

    fun stop() {
        stopped = true
    }

    companion object {
        fun start(welredor: Welredor, durationMs: Long): TrackingSession = TrackingSession(welredor, durationMs)
    }
}
