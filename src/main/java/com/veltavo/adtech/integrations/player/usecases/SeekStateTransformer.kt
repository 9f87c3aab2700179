package com.veltavo.adtech.integrations.player.usecases

import com.veltavo.adtech.common.PdtAnchor
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.resolvePdt
import com.veltavo.videoplayer.common.core.PlayerEvent2 as PlayerEvent
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.Observables

/**
 * Holds the stream playheads at the last seek destination while the player is seeking and until the
 * stream position has passed that destination.
 */
class SeekStateTransformer : PerStreamLifecycleReactor.CorrectPlayheadPositionsAfterSeekingUseCase {
    /**
     * Defaults mean a stream starts not seeking, with a seek destination of position zero.
     */
    data class SeekState(val isSeeking: Boolean = false, val lastSeekDestination: StreamPosition = StreamPosition(0L))

    /**
     * If a player is in the process of seeking, or has not yet passed the location it seeked to, then correct the
     * stream playheads to that location.
     */
    override fun correctPlayheadPositions(events: Observable<Pair<PerStreamLifecycleReactor.PerStreamEvent, Pair<StreamPosition, ProgramDateTime>>>): Observable<Pair<PerStreamLifecycleReactor.PerStreamEvent, Pair<StreamPosition, ProgramDateTime>>> {
        /**
         * Publishing shares one subscription so the scan and the combine below both see the same
         * upstream events.
         */
        return events.publish { sharedEvents ->
            seekStateFlow(sharedEvents)
        }
    }

    private fun seekStateFlow(events: Observable<Pair<PerStreamLifecycleReactor.PerStreamEvent, Pair<StreamPosition, ProgramDateTime>>>): ObservableSource<Pair<PerStreamLifecycleReactor.PerStreamEvent, Pair<StreamPosition, ProgramDateTime>>> {
        // Used for determining the seek state
        val previousSeekState = events.scan(SeekState() to SeekState()) { previousSeekState, current ->
            val oldSeekState = previousSeekState.second
            // Seeking stays on until a PlaybackResume arrives; other player states keep the
            // previous flag.
            val (event) = current
            val playerStateEvent = event as? PerStreamLifecycleReactor.PerStreamEvent.PlayerStateEvent
            val lastEvent = playerStateEvent?.let { stateEvent ->
                stateEvent.state as? PlayerEvent.SeekStart
            }
            val currentSeekState = playerStateEvent?.state.let { state ->
                if (state != null) {
                    when (state) {
                        is PlayerEvent.SeekStart -> true
                        is PlayerEvent.PlaybackResume -> false
                        else -> oldSeekState.isSeeking
                    }
                } else {
                    oldSeekState.isSeeking
                }
            }
            // Only a SeekStart carries a new destination, so any other event keeps the last one.
            val currentSeekDestination = lastEvent?.let { event ->
                StreamPosition(event.endPositionMs)
            } ?: oldSeekState.lastSeekDestination
            // Emits the state from before this event, so each event is paired with the seek state
            // that was in force when it arrived.
            oldSeekState to SeekState(currentSeekState, currentSeekDestination)
        }
                .map { it.first }
                .skip(1)

        // The skip drops the scan seed, so the first combined pair is the first event with its
        // prior state.
        return Observables.zip(events, previousSeekState)
                .map { (event, seekState) ->
                    val previousSeekDestination = seekState.lastSeekDestination
                    val isSeeking = seekState.isSeeking

                    val (streamEvents, position) = event
                    val (streamPosition, programDateTime) = position
                    val pdtAnchor = PdtAnchor(programDateTime, streamPosition)

                    // Determine whether the current position should be represented as the seek destination
                    val recalculatedDestinationWhileSeeking = if (isSeeking) {
                        // While seeking, the playhead is pinned to the seek destination, with its
                        // program date time resolved from this event's anchor.
                        buildSeekPosition(previousSeekDestination, pdtAnchor)
                    }
                    // Determine whether streamPosition is less than the previous seek destination
                    else if (streamPosition < previousSeekDestination) {
                        // After seeking ends, the playhead is held at the destination until the
                        // stream reaches it. For example, with a destination of 60000 ms, a
                        // position of 58000 ms still reports 60000.
                        buildSeekPosition(previousSeekDestination, pdtAnchor)
                    }
                    else {
                        streamPosition to programDateTime
                    }
                    streamEvents to recalculatedDestinationWhileSeeking
                }
    }

    /**
     * Keeps the destination position and derives its program date time from the anchor, i.e. the
     * current position paired with its program date time.
     */
    fun buildSeekPosition(previousSeekDestination: StreamPosition, pdtAnchor: PdtAnchor) = previousSeekDestination to previousSeekDestination.resolvePdt(pdtAnchor)
}
