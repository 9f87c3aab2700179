/*
 * Attaches a stream position and program date time to each per-stream event. Each event is first
 * paired with a media position: progress events supply their own, and other events read the
 * content model source. A scan then freezes that position once a lifecycle exit is seen. A final
 * step derives the position and date time, and seek starts are handled separately.
 */
package com.veltavo.adtech.integrations.player.usecases

import com.veltavo.adtech.common.PdtAnchor
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.resolvePdt
import com.veltavo.adtech.integrations.player.helpers.ContentModelSource
import com.veltavo.videoplayer.common.contentmodel.MediaPosition
import com.veltavo.videoplayer.common.core.PlayerEvent2
import io.reactivex.Observable

internal class PlayheadPdtUseCase(
    private val playheadPositionProvider: ContentModelSource
) : PerStreamLifecycleReactor.PairPluginEventWithPlayheadPositionUseCase {

    override fun pairWithPlayheadPosition(events: Observable<PerStreamLifecycleReactor.PerStreamEvent>):
        Observable<Pair<PerStreamLifecycleReactor.PerStreamEvent, Pair<StreamPosition, ProgramDateTime>>> {
        // scan without a seed emits the first item unchanged. A LifecycleExitEvent that arrives
        // first therefore keeps its own playhead and sets no flag.
        return events
            .map { it.toPlayheadTriple() }
            .scan { previous, next ->
                next.combineWithPrevious(previous)
            }.map { (event, playhead) ->
                val nullablePdtAnchor: PdtAnchor? = (event as? PerStreamLifecycleReactor.PerStreamEvent.PlayerStateEvent)
                    ?.state
                    ?.let { playerEvent ->
                        if (playerEvent is PlayerEvent2.SeekStart) {
                            // With a known program date time, the current playhead becomes the
                            // anchor that the seek's start position is resolved against. Without
                            // one, no anchor is built.
                            playhead.programDateTimeMs?.let {
                                PdtAnchor(ProgramDateTime(it), StreamPosition(playhead.positionMs))
                            }
                        } else {
                            null
                        }
                    }

                val playheadPdtPair = if (nullablePdtAnchor != null) {
                    // These casts hold because an anchor is only built for a PlayerStateEvent
                    // whose state is SeekStart.
                    val seekStart = (event as PerStreamLifecycleReactor.PerStreamEvent.PlayerStateEvent).state as PlayerEvent2.SeekStart
                    val position = StreamPosition(seekStart.startPositionMs)
                    val pdt = position.resolvePdt(nullablePdtAnchor)
                    position to pdt
                } else {
                    (event as? PerStreamLifecycleReactor.PerStreamEvent.PlayerStateEvent)
                        ?.state
                        ?.let { playerEvent ->
                            if (playerEvent is PlayerEvent2.SeekStart) {
                                // Without a program date time, a seek start uses its start
                                // position for both values: startPositionMs 30000 gives (30000,
                                // 30000).
                                val seekToPosition = playerEvent.startPositionMs
                                val position = StreamPosition(seekToPosition)
                                position to ProgramDateTime(seekToPosition)
                            } else null
                        }
                        ?: playhead.toPlayheadPair()
                }

                event to playheadPdtPair
            }
    }

    private fun PerStreamLifecycleReactor.PerStreamEvent.toPlayheadTriple(): Triple<PerStreamLifecycleReactor.PerStreamEvent, MediaPosition, Boolean> =
        Triple(
            this,
            (this as? PerStreamLifecycleReactor.PerStreamEvent.ProgressEvent)?.mediaPosition ?: playheadPositionProvider.getContentModel(),
            false
        )

    private fun Triple<PerStreamLifecycleReactor.PerStreamEvent, MediaPosition, Boolean>.combineWithPrevious(
        previous: Triple<PerStreamLifecycleReactor.PerStreamEvent, MediaPosition, Boolean>
    ): Triple<PerStreamLifecycleReactor.PerStreamEvent, MediaPosition, Boolean> {
        val (_, previousPlayhead, gotLifecycleExit) = previous
        val (nextEvent, nextPlayhead) = this

        // Once an exit is seen the flag stays set, so the exit event and every later event reuse
        // the playhead from before the exit. Positions 5000, then an exit reading 9000, then 12000
        // all report 5000.
        val newGotLifecycleExit = gotLifecycleExit || nextEvent is PerStreamLifecycleReactor.PerStreamEvent.LifecycleExitEvent
        val newPlayhead = if (newGotLifecycleExit) previousPlayhead else nextPlayhead
        return Triple(nextEvent, newPlayhead, newGotLifecycleExit)
    }

    /**
     * Falls back to the position when no program date time exists: positionMs 5000 with a null
     * programDateTimeMs gives (5000, 5000).
     */
    private fun MediaPosition.toPlayheadPair(): Pair<StreamPosition, ProgramDateTime> =
        StreamPosition(positionMs) to ProgramDateTime(programDateTimeMs ?: positionMs)
}
