/*
 * Turns a stream's player events and ping responses into the ping requests the ping module sends.
 * createPingStream merges both sources into one sequence and folds it through reduce, which keeps
 * a ScanState. Only states with sendEvent set become PingEvents. The scan starts from the given
 * content timeline, or an empty one, and each live response replaces that timeline.
 */
package com.veltavo.adtech.verizon.ping.module

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.UrlTemplate
import com.veltavo.adtech.core.models.PlaybackResponse
import com.veltavo.adtech.core.models.timeline.Timeline2
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.core.modules.events.TimedEvent
import io.reactivex.Observable

/**
 * What a stream's pings are built from: the loaded stream, whether the answer to the first ping is
 * to be disregarded (playback resumed past zero), and the ping URL template.
 */
internal data class PingEventInfo(
    val loadedMetadata: LoadedMetadata,
    val disregardNextTime: Boolean,
    val urlTemplate: UrlTemplate,
    val contentInfo: PlaybackResponse?,
)

/**
 * Decides when to ping: once when playback first starts, after each seek (with the position the
 * seek started from), and whenever playback reaches the next time the last answer asked for. One
 * ping is in flight at a time; a negative next time means no ping is due.
 */
internal object PingStateStream {

    /**
     * disregardNextTime is passed on only for the START ping, so seek and due pings never carry it
     * even when info has it set.
     */
    fun createPingStream(
        info: PingEventInfo,
        streamEvents: Observable<LoadedData>,
        responses: Observable<VerizonPingListener>,
        contentInfo: PlaybackResponse?,
    ): Observable<PingModule.PingModuleOutputEvent> =
        Observable.merge(streamEvents.cast(Any::class.java), responses.cast(Any::class.java))
            .scan(ScanState(latestTimeline = contentInfo ?: Timeline2.empty)) { state, input -> reduce(state, input) }
            .filter { it.sendEvent }
            .map { state ->
                PingModule.PingModuleOutputEvent.PingEvent(
                    type = state.type,
                    position = state.streamTime.streamPosition,
                    fromTime = state.fromTime,
                    urlTemplate = info.urlTemplate,
                    latestTimeline = state.latestTimeline,
                    disregardNextTime = info.disregardNextTime && state.type == PingModule.EventType.START,
                    time = state.streamTime,
                    context = info.loadedMetadata,
                )
            }

    /**
     * A response clears waitingForResponse, which lets the next due check pass. A VOD response
     * flagged disregardNextTime sets nextTime to NO_PING, so no timed ping follows until a later
     * answer, and an error response leaves nextTime as it was.
     */
    private fun reduce(state: ScanState, input: Any): ScanState = when (input) {
        is PingModule.PingModuleOutputEvent.PingVodResponse -> state.copy(
            waitingForResponse = false,
            sendEvent = false,
            nextTime = if (input.disregardNextTime) NO_PING else input.payload.nextTime,
        )
        is PingModule.PingModuleOutputEvent.PingLiveResponse -> state.copy(
            waitingForResponse = false,
            sendEvent = false,
            nextTime = input.payload.nextTime,
            latestTimeline = input.payload,
        )
        is PingModule.PingModuleOutputEvent.PingErrorResponse -> state.copy(waitingForResponse = false, sendEvent = false)
        is PlayerEvent.SeekStartEvent -> state.copy(
            isSeeking = true,
            sendEvent = false,
            fromTime = state.fromTime ?: input.source.streamPosition,
        )
        is PlayerEvent.SeekStopEvent -> if (state.isSeeking && !state.isFirstEvent) {
            // A finished seek sends a SEEK ping from the new position, carrying the fromTime kept
            // since the first SeekStartEvent of the run.
            state.copy(isSeeking = false, sendEvent = true, waitingForResponse = true, type = PingModule.EventType.SEEK, streamTime = input.source)
        } else {
            // Before the first ping, or for a stop without a start, the seek is dropped and
            // fromTime cleared, but the position still moves. For example, a seek before playback
            // starts only updates streamTime.
            state.copy(isSeeking = false, sendEvent = false, fromTime = null, streamTime = input.source)
        }
        is PlayerEvent.AdPauseEvent -> if (state.isFirstEvent) {
            // The first AdPauseEvent sends the START ping whatever nextTime is, and later ones are
            // checked like any timed event.
            state.copy(isFirstEvent = false, sendEvent = true, waitingForResponse = true, type = PingModule.EventType.START, fromTime = null, streamTime = input.source)
        } else {
            due(state, input)
        }
        is TimedEvent -> due(state, input)
        else -> state.copy(sendEvent = false)
    }

    /**
     * A timed event triggers a ping only after START, outside a seek, with no response pending and
     * a non-negative nextTime already reached. For example, nextTime 30000 and position 30500 send
     * one, and waitingForResponse then blocks more until the answer arrives.
     */
    private fun due(state: ScanState, event: TimedEvent): ScanState {
        val position = event.source.streamPosition
        val isDue = !state.isFirstEvent && !state.isSeeking && !state.waitingForResponse &&
            state.nextTime >= StreamPosition(0L) && position >= state.nextTime
        return if (isDue) {
            state.copy(sendEvent = true, waitingForResponse = true, type = null, fromTime = null, streamTime = event.source)
        } else {
            // If the previous state had just sent a ping, its fromTime is cleared so it is not
            // reported again. Otherwise it is kept, as across a seek still in progress.
            state.copy(sendEvent = false, fromTime = if (state.sendEvent) null else state.fromTime, streamTime = event.source)
        }
    }

    /**
     * Negative, so due never fires while nextTime holds it.
     */
    private val NO_PING = StreamPosition(-1L)
}
