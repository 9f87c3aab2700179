/*
 * Drives a US VOD stream with one midroll through a coordinator built with the Nielsen DCR module.
 * It records what the module sends to a fake reporter and what it stores in a fake session
 * storage. The fakes share storedSession with the tests, so a test can seed a live or stale
 * session before watching and read back the session the module chose afterwards. Each watch call
 * builds a new subject and coordinator and plays the same event sequence for a given user and
 * number of seconds. All Rx work runs on a TestScheduler advanced one second per progress event.
 */
package com.veltavo.adtech.nielsen.dcr.module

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
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.concurrent.TimeUnit

/** Nielsen DCR reports a stream's content and ads to its reporter, opening a measurement session (with an EMM ping) when none is live. */
class NielsenDcrModuleTest {
    private val scheduler = TestScheduler()
    private var player = PublishSubject.create<PlaybackEvent>()
    /**
     * Each status ping, as the pair of the reporter's clientId and status arguments.
     */
    private val pings = mutableListOf<Pair<String, String>>()
    /**
     * Each message, with the reporter's clientId and appId arguments as the first two parts of the
     * triple.
     */
    private val messages = mutableListOf<Triple<String, String, NielsenDcrMessage>>()
    private var storedSession: NielsenSession? = null

    private val reporter = object : NielsenReporter {
        override fun sendStatus(clientId: String, status: String) { pings += clientId to status }
        override fun sendMessage(clientId: String, appId: String, message: NielsenDcrMessage) { messages += Triple(clientId, appId, message) }
    }
    /**
     * Keeps the session in storedSession and the first-party id in a private field. A playhead
     * update copies the stored session with the position as its last-used time, and does nothing
     * while no session is stored.
     */
    private val storage = object : NielsenSession2 {
        private var firstPartyId: NielsenFirstPartyId? = null
        override fun setConfig(config: NielsenSession?) { storedSession = config }
        override fun setState(session: NielsenFirstPartyId?) { firstPartyId = session }
        override fun setPlayheadPosition(playheadPosition: Long) { storedSession = storedSession?.copy(lastUsedTimeMillis = playheadPosition) }
        override fun getConfig(): NielsenSession? = storedSession
        override fun getState(): NielsenFirstPartyId? = firstPartyId
    }
    private val config = object : NielsenConfig {
        override val isDebugEnabled = false
        override val settings = AdPlatform.ANDROID
        override val contentSettings = Brand.US
        override val applicationName = "app"
        // This value comes back as the clientId of the module's ping with the placeholder left
        // unexpanded; the session id goes in the status.
        override val apiKey: String? = "https://emm.example/{sessionid}"
        override val clientId = "client"
        // The region value comes back as the first part of every message.
        override val region = "dcr-app-id"
    }
    private val midroll = AdBreak(
        "break-1", listOf(LinearAd(adId = "ad-1", duration = Duration(5.0), timeOffset = StreamPosition(20.0))),
        Duration(5.0), StreamPosition(20.0), AdBreak.AdBreakType.MIDROLL, "mid", AdBreak.Events(emptyList(), emptyList()),
    )

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { scheduler }
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun send(event: PlaybackEvent) {
        player.onNext(event)
        scheduler.triggerActions()
    }

    /**
     * A fresh subject per call means a second watch in the same test feeds only the new
     * coordinator. The earlier coordinator stays subscribed to a subject that gets no more events.
     */
    private fun watch(user: User, seconds: Int) {
        player = PublishSubject.create()
        CoordinatorFactory(CoordinatorConfig(Duration(1.0), Duration(0L), Duration(5.0))).createCoordinator(
            player, listOf(NielsenDcrModule.NielsenDcrModuleFactory(config, reporter, storage, SessionAdEligibility())),
        )
        send(PlaybackEvent.StreamRequested(false, "video-1", "playback-1"))
        send(PlaybackEvent.StreamingSessionStarted(AdSession(sessionId = "session-1", user = user)))
        send(
            PlaybackEvent.MetadataLoaded(
                VideoMetadata(
                    null, null, null, null, null, null, null, Duration(60.0), null, null, emptyList(),
                    null, null, "Show", StreamPosition(0L), emptyList(), VideoMetadata.VideoType.EPISODE,
                ),
                PlaybackResponse(buildTimeline(listOf(midroll)), "gps-session", null, null, null, listOf(midroll), emptyList(), null),
                LocationSource.GPS, StartReason.USER_INITIATED, StreamType2.VOD,
            ),
        )
        send(PlaybackEvent.Play(StreamPosition(0.0), ProgramDateTime(0L)))
        for (second in 1..seconds) {
            send(PlaybackEvent.Progress(StreamPosition(second.toDouble()), ProgramDateTime(second * 1000L), Duration(60.0)))
            scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        }
    }

    /**
     * A subscriber with no age restriction; the last test copies it with the restriction turned
     * on.
     */
    private val viewer = User(isSubscriber = true, ageRestriction = false, email = null, userId = "user-1")

    @Test
    fun watchingContentAndAnAdSendsTheirMessagesUnderOneNewSessionOpenedByOnePing() {
        watch(viewer, 40)

        // The session the module opened is read back from storage, so the test fails with a
        // NullPointerException if none was stored.
        val session = storedSession!!.sessionId
        assertEquals(listOf("https://emm.example/{sessionid}" to session), pings)
        assertTrue(messages.isNotEmpty())
        // The destructured names do not match the reporter's parameters. The first part is the
        // clientId argument, which must be the config's region. The second is the appId argument,
        // which must be the session id.
        assertTrue(messages.all { (appId, sessionId) -> appId == "dcr-app-id" && sessionId == session })
        // At least one message must be a playhead update, which shows that 40 seconds of progress
        // produce measurement and not just session setup.
        assertTrue(messages.any { it.third.eventType == NielsenDcrMessage.EventType.PLAYHEAD })
    }

    @Test
    fun aLiveStoredSessionIsReusedWithoutAPingAndAnExpiredOneIsReplaced() {
        // A session last used just now counts as live, so no ping is sent and every message
        // carries its id.
        storedSession = NielsenSession("stored", System.currentTimeMillis())
        watch(viewer, 3)
        assertTrue(pings.isEmpty())
        assertTrue(messages.all { it.second == "stored" })

        // A session last used a minute ago counts as expired: one ping opens a new session and no
        // message uses the old id.
        storedSession = NielsenSession("stale", System.currentTimeMillis() - 60_000L)
        messages.clear()
        watch(viewer, 3)
        assertEquals(1, pings.size)
        assertTrue(messages.none { it.second == "stale" })
    }

    @Test
    fun anAgeRestrictedViewerIsNeverMeasured() {
        // With the age restriction set, the module sends neither a ping nor a message, even over
        // the full 40 seconds.
        watch(viewer.copy(ageRestriction = true), 40)

        assertTrue(pings.isEmpty())
        assertTrue(messages.isEmpty())
    }
}
