/*
 * Checks that the seek transformer reports the seek destination as the position from the seek
 * start until the stream reaches it. It also checks that the event adapter turns a pause into
 * Pause and an end into Exit.
 */
package com.veltavo.adtech.integrations.player.usecases

import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.coordinator.events.PlaybackEvent
import com.veltavo.adtech.integrations.player.PlayerEnumMapper
import com.veltavo.adtech.integrations.player.usecases.PerStreamLifecycleReactor.PerStreamEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** While the player seeks, and until playback passes the seek destination, the ad tech sees the destination. */
class SeekStateTransformerTest {
    private val events = PublishSubject.create<Pair<PerStreamEvent, Pair<StreamPosition, ProgramDateTime>>>()
    /**
     * Subscribes at construction, so the test observer records the corrected stream position, in
     * milliseconds, of every event each test sends.
     */
    private val corrected = SeekStateTransformer().correctPlayheadPositions(events).map { it.second.first.toMilliseconds() }.test()

    /**
     * The program time is 1_000_000 plus the position, so both move together.
     */
    private fun send(event: PerStreamEvent, positionMs: Long) =
        events.onNext(event to (StreamPosition(positionMs) to ProgramDateTime(1_000_000 + positionMs)))

    @Test
    fun `positions are held at the seek destination until playback passes it`() {
        val progress = PerStreamEvent.VolumeChangedEvent(1f)
        send(progress, 5_000)
        send(PerStreamEvent.PlayerStateEvent(PlayerEvent2.SeekStart(5_000, 60_000)), 5_000)
        send(progress, 5_500)
        // Even a resume, reported at 58 s, comes out as 60 s because the stream has not yet
        // reached the destination.
        send(PerStreamEvent.PlayerStateEvent(PlayerEvent2.PlaybackResume), 58_000)
        send(progress, 59_000)
        send(progress, 61_000)

        // The seek start itself still carries the old position; everything after it is pinned to
        // 60 s until the stream reaches 60 s.
        assertEquals(listOf(5_000L, 5_000L, 60_000L, 60_000L, 60_000L, 61_000L), corrected.values())
    }

    @Test
    fun `a paused player reaches the ad tech as a pause and an ended one as an exit`() {
        val adapter = PlayerEventAdapter(PlayerEnumMapper())
        // The last argument follows the same offset: 1_005_000 is 1_000_000 plus the 5 s position.
        val paused = adapter.toAdapterEvent(PerStreamEvent.PlayerStateEvent(PlayerEvent2.PlaybackPause), StreamPosition(5_000), 1_005_000)
        val ended = adapter.toAdapterEvent(PerStreamEvent.PlayerStateEvent(PlayerEvent2.PlaybackEnd), StreamPosition(60_000), 1_060_000)

        assertTrue(paused is PlaybackEvent.Pause)
        assertTrue(ended is PlaybackEvent.Exit)
    }
}
