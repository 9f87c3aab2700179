/*
 * Runs a Danish VOD stream with one midroll through a coordinator built with the Kantar module,
 * then checks what the module sends to the player adapter's event subject. The test drives a
 * PublishSubject of playback events in the order a player would emit them. Every Rx io and
 * computation task runs on one TestScheduler, so each send and each simulated second completes
 * before the next. The expected sequence is a Start event carrying site and player details, then
 * content, the ad at 20 seconds and content again; pause and resume events are ignored.
 */
package com.veltavo.adtech.kantar.module

import android.widget.FrameLayout
import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.core.coordinator.CoordinatorConfig
import com.veltavo.adtech.core.coordinator.CoordinatorFactory
import com.veltavo.adtech.core.coordinator.events.PlaybackEvent
import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.models.LocationSource
import com.veltavo.adtech.core.models.PlaybackResponse
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.adtech.core.models.User
import com.veltavo.adtech.core.models.VideoMetadata
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.core.models.timeline.buildTimeline
import com.veltavo.adtech.core.modules.SessionAdEligibility
import com.veltavo.adtech.kantar.adapter.AdContainerProvider
import com.veltavo.adtech.kantar.adapter.PlayerAdapter
import com.veltavo.adtech.kantar.config.SiteConfig
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Kantar measures a Danish stream through the player's renderer: its start, the content around an ad and the ad. */
@RunWith(RobolectricTestRunner::class)
class KantarModuleTest {
    private val scheduler = TestScheduler()
    private val player = PublishSubject.create<PlaybackEvent>()
    /**
     * Given a 1280 by 720 layout. The adapter only holds the container through a weak reference,
     * and this field keeps it reachable for the test's lifetime.
     */
    private val container = FrameLayout(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 1280, 720) }
    private val renderer = PlayerAdapter(RuntimeEnvironment.getApplication(), object : AdContainerProvider {
        override val adContainer = WeakReference(container)
    })
    private val config = object : KantarModuleConfig {
        override val isEnabled = true
        override val adSettings = AdPlatform.ANDROIDTV
        override val contentSettings = Brand.DK
        // The fifth value is expected back as the Start event's market.
        override val site = SiteConfig.Site("site", "site-test", "vodstream", "livestream", "dk", "dk")
        override val contentType = "tv"
        override val appName = "app"
        override val playerName = "player"
        override val playerVersion = "1.0"
    }
    /**
     * One 5-second ad at 20 seconds, so the 40 seconds of progress below pass through the whole
     * break and back into content.
     */
    private val midroll = AdBreak(
        "break-1", listOf(LinearAd(adId = "ad-1", duration = Duration(5.0), timeOffset = StreamPosition(20.0))),
        Duration(5.0), StreamPosition(20.0), AdBreak.AdBreakType.MIDROLL, "mid", AdBreak.Events(emptyList(), emptyList()),
    )

    @Before
    fun setUp() {
        // Routing io and computation work onto the test scheduler makes timing explicit; tearDown
        // resets the handlers so other tests get real schedulers.
        RxJavaPlugins.setIoSchedulerHandler { scheduler }
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Each event is followed by triggerActions, so any work it queued on the scheduler runs before
     * the next event.
     */
    private fun send(event: PlaybackEvent) {
        player.onNext(event)
        scheduler.triggerActions()
    }

    @Test
    fun watchingContentWithAMidrollReportsStartContentAndAdWithTheDanishAttributes() {
        // Subscribed before the coordinator exists, so the Start event is captured as the first
        // value.
        val received = renderer.eventSubject.test()
        CoordinatorFactory(CoordinatorConfig(Duration(1.0), Duration(0L), Duration(5.0))).createCoordinator(
            player, listOf(KantarModule.KantarModuleFactory(config, renderer, SessionAdEligibility())),
        )
        // The events arrive as stream request, session start, metadata, play, then progress. The
        // metadata carries the midroll both in the timeline and in the response's ad breaks.
        send(PlaybackEvent.StreamRequested(false, "video-1", "playback-1"))
        send(PlaybackEvent.StreamingSessionStarted(AdSession(sessionId = "session-1", user = User(true, false, null, "user-1"))))
        send(
            PlaybackEvent.MetadataLoaded(
                VideoMetadata(
                    "show-1", null, "ch-1", null, null, null, "Kanal 5", Duration(60.0), null, null, emptyList(),
                    null, null, "Show", StreamPosition(0L), emptyList(), VideoMetadata.VideoType.EPISODE,
                ),
                PlaybackResponse(buildTimeline(listOf(midroll)), "gps-session", null, null, null, listOf(midroll), emptyList(), null),
                LocationSource.GPS, StartReason.USER_INITIATED, StreamType2.VOD,
            ),
        )
        send(PlaybackEvent.Play(StreamPosition(0.0), ProgramDateTime(0L)))
        // Each second sends a progress event and then advances the clock by one second, so the
        // position and the scheduler's time move together up to 40.
        for (second in 1..40) {
            send(PlaybackEvent.Progress(StreamPosition(second.toDouble()), ProgramDateTime(second * 1000L), Duration(60.0)))
            scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        }

        val content = mapOf("ct" to "tv", "cq" to "show-1", "stream" to "vodstream/Kanal+5")
        val ad = mapOf("ct" to "tv", "cq" to "ad", "stream" to "vodstream/Kanal+5/ad")
        val events = received.values()
        // Start must be the first event; if anything else comes first, the cast fails with a
        // ClassCastException.
        val start = events.first() as KantarEvent.Start
        assertEquals(listOf("site", "app", "dk", "player", "1.0"), listOf(start.site, start.appName, start.market, start.playerName, start.playerVersion))
        // For Denmark the content path is the VOD stream name plus the encoded channel name. The
        // ad path adds /ad and uses ad as the content id.
        assertEquals(
            listOf(KantarEvent.ChapterStarted(content), KantarEvent.ChapterEnded, KantarEvent.AdStarted(ad), KantarEvent.AdEnded, KantarEvent.ChapterStarted(content)),
            events.filter { it !is KantarEvent.Start && it != KantarEvent.Pause && it != KantarEvent.Resume },
        )
        // The listener attached to Start reports the metadata's 60-second duration and the
        // playhead of the last progress event, at 40.
        assertEquals(Duration(60.0), start.listener.duration)
        assertEquals(40, start.listener.playheadSeconds)
    }
}
