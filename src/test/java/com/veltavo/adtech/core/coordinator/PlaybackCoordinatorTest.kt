/*
 * Drives the coordinator with hand-made player events on a virtual clock and checks what it emits
 * on two streams: the LoadedData on its module event stream and the output of the ad-skip module.
 * A 60 s VOD stream with one midroll is loaded first; the tests then play through the break,
 * pause, or seek across it or short of it. Queued work is run after each event, so every assertion
 * sees the reaction to all events sent so far.
 */
package com.veltavo.adtech.core.coordinator

import com.veltavo.adtech.adskip.AdSkipEvent
import com.veltavo.adtech.adskip.AdSkipModule
import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.coordinator.events.PlaybackEvent
import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.models.EventSource
import com.veltavo.adtech.core.models.LocationSource
import com.veltavo.adtech.core.models.PlaybackResponse
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.adtech.core.models.VideoMetadata
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.core.models.timeline.buildTimeline
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.ChapterEvent
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.core.modules.events.PlayerEvent
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.concurrent.TimeUnit

/** The coordinator turns what the player does into the ad, ad-break and chapter events the ad modules get. */
class PlaybackCoordinatorTest {
    /**
     * Virtual clock: scheduled work runs only when a test triggers it or advances the time.
     */
    private val scheduler = TestScheduler()
    private val player = PublishSubject.create<PlaybackEvent>()
    private val received = mutableListOf<LoadedData>()
    private val moduleOutput = mutableListOf<Any>()

    // One 10 s midroll with two 5 s ads at 20 s into the stream.
    private val ads = listOf(
        LinearAd(adId = "ad-1", duration = Duration(5.0), timeOffset = StreamPosition(20.0)),
        LinearAd(adId = "ad-2", duration = Duration(5.0), timeOffset = StreamPosition(25.0)),
    )
    /**
     * The break covers stream seconds 20 to 30, so content resumes at 30, with the ads at 20–25
     * and 25–30.
     */
    private val midroll = AdBreak(
        "break-1", ads, Duration(10.0), StreamPosition(20.0), AdBreak.AdBreakType.MIDROLL, "mid",
        AdBreak.Events(emptyList(), emptyList()),
    )

    @Before
    fun setUp() {
        // The io and computation schedulers are routed to the test clock before the coordinator is
        // built, so the operators it creates pick it up; tearDown resets these hooks for other
        // tests.
        RxJavaPlugins.setIoSchedulerHandler { scheduler }
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        val coordinator = CoordinatorFactory(
            CoordinatorConfig(Duration(1.0), Duration(0L), Duration(5.0)),
        ).createCoordinator(player, listOf(AdSkipModule.AdSkipModuleFactory(true)))
        (coordinator as ModuleSource).eventStream.subscribe { received += it }
        coordinator.events.subscribe { moduleOutput += it }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Emits one event, then runs everything due at the current virtual time, so the coordinator
     * has handled it before the next event arrives.
     */
    private fun send(event: PlaybackEvent) {
        player.onNext(event)
        scheduler.triggerActions()
    }

    /**
     * Plays from 0 to the given second: one Progress per second, with the program time in
     * milliseconds and the 60 s duration, advancing the clock a second after each. For example,
     * playTo(40) sends Progress 1 to 40 and so crosses the whole break.
     */
    private fun playTo(seconds: Int) {
        send(PlaybackEvent.Play(StreamPosition(0.0), ProgramDateTime(0L)))
        for (second in 1..seconds) {
            send(PlaybackEvent.Progress(StreamPosition(second.toDouble()), ProgramDateTime(second * 1000L), Duration(60.0)))
            scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        }
    }

    /**
     * Sends the request, the session start and the metadata, whose 60 s duration and timeline
     * built from the midroll alone give the coordinator the break to act on.
     */
    private fun startStream() {
        send(PlaybackEvent.StreamRequested(false, "video-1", "playback-1"))
        send(PlaybackEvent.StreamingSessionStarted(AdSession(sessionId = "session-1")))
        send(
            PlaybackEvent.MetadataLoaded(
                VideoMetadata(
                    null, null, null, null, null, null, null, Duration(60.0), null, null, emptyList(),
                    null, null, null, StreamPosition(0L), emptyList(), VideoMetadata.VideoType.EPISODE,
                ),
                PlaybackResponse(buildTimeline(listOf(midroll)), "gps-session", null, null, null, listOf(midroll), emptyList(), null),
                LocationSource.GPS, StartReason.USER_INITIATED, StreamType2.VOD,
            ),
        )
    }

    @Test
    fun playingThroughAnAdBreakGivesItsChapterBreakAndAdEventsInPlaybackOrder() {
        startStream()
        playTo(40)

        // first throws when no LoadedMetadata arrived, so this line checks that one did.
        assertTrue(received.first { it is LoadedMetadata } is LoadedMetadata)
        val names = received.filter { it is ChapterEvent || it is AdBreakEvent || it is AdStreamEvent }.map { it.name }
        // Only the first nine names are fixed: the break's announcement through the end of the
        // first ad's lifecycle.
        assertEquals(
            listOf(
                "chapter-started", "ad-break-will-start", "chapter-ended", "ads-pod-started",
                "ads-ad-started", "ads-firstquartile", "ads-midpoint", "ads-thirdquartile", "ads-ad-ended",
            ),
            names.take(9),
        )
        assertEquals(2, received.count { it is AdStreamEvent.AdStartedEvent })
        assertTrue(names.indexOf("ads-pod-ended") > names.lastIndexOf("ads-ad-ended"))
        // The last chapter start is the one after the break: index 1, with an ad range starting at
        // 20 + 10 = 30 s.
        val afterBreak = received.filterIsInstance<ChapterEvent.ChapterStarted>().last()
        assertEquals(1, afterBreak.podIndex)
        assertEquals(StreamPosition(30.0), afterBreak.adRange.start)
    }

    @Test
    fun theEventStreamCarriesThePlayersPausesAndItsPositionInTheContent() {
        startStream()
        playTo(3)
        send(PlaybackEvent.Pause(StreamPosition(3.0), ProgramDateTime(3000L)))

        // single fails on zero or several matches, so the pause must give exactly one pause start,
        // whose source stream position is 3 s.
        val pause = received.filterIsInstance<PlayerEvent.AdPauseStartEvent>().single()
        assertEquals(StreamPosition(3.0), pause.source.streamPosition)
        assertTrue(received.any { it is PlayerEvent.AdPauseEvent })
    }

    @Test
    fun aViewerSeekingPastAnUnwatchedBreakWatchesItFirstAndReturnsAfterIt() {
        startStream()
        playTo(5)
        send(PlaybackEvent.SeekRequested(StreamPosition(5.0), ProgramDateTime(5000L), StreamPosition(40.0), EventSource.USER))

        val forced = moduleOutput.filterIsInstance<AdSkipEvent.SeekToForceWatchAdBreak>().single()
        assertEquals(StreamPosition(20.0), forced.streamPosition)

        // The player seeks into the break; when the break ends, playback returns to where the viewer wanted to go.
        send(PlaybackEvent.Seeking(StreamPosition(5.0), ProgramDateTime(5000L)))
        // After the 5 to 40 s request forced a seek, the player lands at the break start, 20 s,
        // and plays on to 35 s, past the break's end at 30 s.
        send(PlaybackEvent.Seeked(StreamPosition(20.0), ProgramDateTime(20000L)))
        send(PlaybackEvent.Play(StreamPosition(20.0), ProgramDateTime(20000L)))
        for (second in 21..35) {
            send(PlaybackEvent.Progress(StreamPosition(second.toDouble()), ProgramDateTime(second * 1000L), Duration(60.0)))
            scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        }
        // Once the break has played, exactly one return seek to the requested 40 s is emitted.
        assertEquals(StreamPosition(40.0), moduleOutput.filterIsInstance<AdSkipEvent.SeekToReturn>().single().streamPosition)
    }

    @Test
    fun seekingBackwardsOrWithinContentNeverForcesAnAd() {
        startStream()
        playTo(15)
        // 15 to 8 is backwards and 8 to 12 stays before the break at 20 s, so each seek is allowed
        // on its own.
        send(PlaybackEvent.SeekRequested(StreamPosition(15.0), ProgramDateTime(15000L), StreamPosition(8.0), EventSource.USER))
        send(PlaybackEvent.SeekRequested(StreamPosition(8.0), ProgramDateTime(8000L), StreamPosition(12.0), EventSource.USER))

        assertEquals(2, moduleOutput.filterIsInstance<AdSkipEvent.SeekToAllowed>().size)
        assertTrue(moduleOutput.none { it is AdSkipEvent.SeekToForceWatchAdBreak })
    }
}
