/*
 * Checks when the ping module asks the repository for a ping on a live stream. setUp routes Rx
 * work to a TestScheduler and creates a coordinator with only the ping module. It then sends a
 * live stream request, a session start and SIMULCAST metadata carrying a ping URL template. Each
 * test then plays and sends one progress event per simulated second. The fake repository records
 * every ping and answers with a timeline whose next ping time is ten seconds after the pinged
 * position, so the expected pings fall at fixed positions.
 */
package com.veltavo.adtech.verizon.ping.module

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.UrlTemplate
import com.veltavo.adtech.core.coordinator.CoordinatorConfig
import com.veltavo.adtech.core.coordinator.CoordinatorFactory
import com.veltavo.adtech.core.coordinator.events.PlaybackEvent
import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.models.LocationSource
import com.veltavo.adtech.core.models.PlaybackResponse
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.adtech.core.models.VideoMetadata
import com.veltavo.adtech.verizon.ping.domain.PingState
import com.veltavo.adtech.verizon.ping.module.PingModule.PingModuleOutputEvent.PingEvent
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.concurrent.TimeUnit

/** A live stream's ad timeline is kept up to date by pinging: at start, after seeks, and when the last answer asks. */
class PingScheduleTest {
    private val scheduler = TestScheduler()
    private val player = PublishSubject.create<PlaybackEvent>()
    private val pings = mutableListOf<PingEvent>()

    // Each answer asks for the next ping ten seconds after the position pinged from.
    private val repository = object : VerizonPingModule {
        override fun fetchPing(pingEvent: PingEvent): Single<PingState> {
            pings += pingEvent
            return Single.just(PingState.TimelineState(pingEvent.position + Duration(10.0), emptyList(), emptyList()))
        }

        // Retries behave like a single fetch here, so every ping is recorded once, whichever call
        // the module makes.
        override fun fetchPingWithRetry(pingEvent: PingEvent): Single<PingState> = fetchPing(pingEvent)
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { scheduler }
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        CoordinatorFactory(CoordinatorConfig(Duration(1.0), Duration(0L), Duration(5.0)))
            .createCoordinator(player, listOf(PingModule.PingModuleFactory(repository, false)))
        // Stream request, session start and metadata arrive in the order a player sends them. The
        // metadata's response carries the ping URL template and no ad breaks, and its stream type
        // is SIMULCAST.
        send(PlaybackEvent.StreamRequested(true, "channel-1", "playback-1"))
        send(PlaybackEvent.StreamingSessionStarted(AdSession(sessionId = "session-1")))
        send(
            PlaybackEvent.MetadataLoaded(
                VideoMetadata(
                    null, null, null, null, null, null, null, Duration(0L), null, null, emptyList(),
                    null, null, null, StreamPosition(0L), emptyList(), VideoMetadata.VideoType.LIVE,
                ),
                PlaybackResponse(emptyList(), "session", null, null, UrlTemplate("http://localhost/ping{?ev,playerTime}"), emptyList(), emptyList(), null),
                LocationSource.WISTERIA, StartReason.USER_INITIATED, StreamType2.SIMULCAST,
            ),
        )
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun send(event: PlaybackEvent) {
        player.onNext(event)
        scheduler.triggerActions()
    }

    /**
     * Positions run from from to to inclusive, each followed by one second of scheduler time.
     */
    private fun progress(from: Int, to: Int) {
        for (second in from..to) {
            send(PlaybackEvent.Progress(StreamPosition(second.toDouble()), ProgramDateTime(second * 1000L), Duration(0L)))
            scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        }
    }

    @Test
    fun pingsAtStartThenWhenTheAnsweredTimeIsReachedOneAtATime() {
        send(PlaybackEvent.Play(StreamPosition(0.0), ProgramDateTime(0L)))
        // Trace: the start ping at 0 answers 10. Progress reaching 10 pings and gets 20; reaching
        // 20 pings and gets 30. Progress stops at 25, short of 30, so there are exactly three
        // pings, the later two with no type.
        progress(1, 25)

        assertEquals(listOf(PingModule.EventType.START, null, null), pings.map { it.type })
        assertEquals(listOf(0.0, 10.0, 20.0), pings.map { it.position.toSeconds() })
    }

    @Test
    fun aSeekPingsFromWhereTheSeekStarted() {
        send(PlaybackEvent.Play(StreamPosition(0.0), ProgramDateTime(0L)))
        progress(1, 4)
        // A seek from 4 to 40 must ping with the seek type, with the position seeked from as
        // fromTime and the new position as position.
        send(PlaybackEvent.Seeking(StreamPosition(4.0), ProgramDateTime(4000L)))
        send(PlaybackEvent.Seeked(StreamPosition(40.0), ProgramDateTime(40000L)))

        val seek = pings.last()
        assertEquals(PingModule.EventType.SEEK, seek.type)
        assertEquals(StreamPosition(4.0), seek.fromTime)
        assertEquals(StreamPosition(40.0), seek.position)
    }
}
