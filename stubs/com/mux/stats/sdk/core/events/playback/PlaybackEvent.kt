/*
 * Stand-in for the Mux Data core SDK's playback events (com.mux:stats.muxcore, not served): one
 * type a player state, built with the player data (the app passes none).
 */
package com.mux.stats.sdk.core.events.playback

import com.mux.stats.sdk.core.events.IEvent
import com.mux.stats.sdk.core.model.BandwidthMetricData

/**
 * playerData takes any object or null in this stub, while Mux's PlaybackEvent takes its PlayerData
 * type.
 */
open class PlaybackEvent(val playerData: Any?) : IEvent {
    var bandwidthMetricData: BandwidthMetricData? = null
}

class AdBreakEndEvent(playerData: Any?) : PlaybackEvent(playerData)
class AdBreakStartEvent(playerData: Any?) : PlaybackEvent(playerData)
class AdEndedEvent(playerData: Any?) : PlaybackEvent(playerData)
class AdPauseEvent(playerData: Any?) : PlaybackEvent(playerData)
class AdPlayEvent(playerData: Any?) : PlaybackEvent(playerData)
class AdPlayingEvent(playerData: Any?) : PlaybackEvent(playerData)
class EndedEvent(playerData: Any?) : PlaybackEvent(playerData)
class PauseEvent(playerData: Any?) : PlaybackEvent(playerData)
class PlayEvent(playerData: Any?) : PlaybackEvent(playerData)
class PlayerReadyEvent(playerData: Any?) : PlaybackEvent(playerData)
class PlayingEvent(playerData: Any?) : PlaybackEvent(playerData)
class RebufferEndEvent(playerData: Any?) : PlaybackEvent(playerData)
class RebufferStartEvent(playerData: Any?) : PlaybackEvent(playerData)
class RenditionChangeEvent(playerData: Any?) : PlaybackEvent(playerData)
class RequestCompleted(playerData: Any?) : PlaybackEvent(playerData)
class SeekedEvent(playerData: Any?) : PlaybackEvent(playerData)
class SeekingEvent(playerData: Any?) : PlaybackEvent(playerData)
class TimeUpdateEvent(playerData: Any?) : PlaybackEvent(playerData)
class ViewEndEvent(playerData: Any?) : PlaybackEvent(playerData)
class ViewInitEvent(playerData: Any?) : PlaybackEvent(playerData)
