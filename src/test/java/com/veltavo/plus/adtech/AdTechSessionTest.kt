/*
 * Tests the ad-tech session's player plugin and its manager against an SSAI player stub that
 * records what it is given. startPlugin builds a session through AdTechFactory with a new config
 * cache and an idle session state, then builds its plugin over a view that hands out that stub.
 * The first two tests call onContentChanged and then read the recorded content and ad breaks. The
 * third drives AdTechManager through a publisher whose state flow the test emits into, and then
 * reads the session the store holds. Before each test, RxJava's io and computation schedulers are
 * replaced with trampoline, and after it they are reset.
 */
package com.veltavo.plus.adtech

import android.content.Context
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.veltavo.adtech.core.coordinator.events.PlaybackEvent
import com.veltavo.adtech.integrations.luna.SessionState
import com.veltavo.adtech.integrations.player.AdTechPlayerPlugin
import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.adtech.publishers.AdTechPublisher
import com.veltavo.plus.adtech.publishers.AdTechPublisherHandler
import com.veltavo.plus.adtech.state.AdStateStoreImpl
import com.veltavo.plus.adtech.state.AdTechState
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.common.config.data.repositories.network.mappers.DynamicMenuMapper
import com.veltavo.plus.data.adtech.TvAdTechSettings
import com.veltavo.plus.infrastructure.persistence.DataStoreProvider
import com.veltavo.plus.infrastructure.providers.LocalConfigProvider
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.videoplayer.common.ads.AdTimeRange
import com.veltavo.videoplayer.common.ads.event.AdBreakEvent
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.metadata.TimedMetadataList
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import com.veltavo.videoplayer.common.plugin.ads.ssai.ObstructingView
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiPlugin
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiView
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's ad-tech session hands the player's content on, with its ad breaks, to the SSAI player. */
@RunWith(RobolectricTestRunner::class)
class AdTechSessionTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so this list and the one below start empty in
     * every test.
     */
    private val content = mutableListOf<MediaItem2>()
    private val adBreaks = mutableListOf<List<AdTimeRange>>()

    /**
     * Only setContent and setAdBreaks record anything; every observable here never emits, so the
     * plugin sees no ad events, ad state or metadata from the player.
     */
    private val ssaiPlayer = object : SsaiPlugin {
        override fun setContent(mediaItem2: MediaItem2) { content += mediaItem2 }
        override fun setAdBreaks(adTimeRanges: List<AdTimeRange>) { adBreaks += adTimeRanges }
        override fun onAdEvent(adEvent: AdEvent) {}
        override fun getPlugins(): List<ObstructingView> = emptyList()
        override fun seekTo(positionMs: Long) {}
        override fun getAdEvents(): Observable<com.veltavo.videoplayer.common.ads.event.AdEvent> = Observable.never()
        override fun getAdStateEvents(): Observable<AdBreakEvent> = Observable.never()
        override fun observeAdPlaying(): Observable<Boolean> = Observable.never()
        override fun getMetadata(): Observable<TimedMetadataList> = Observable.never()
    }

    @Before
    fun setUp() {
        // Trampoline runs work scheduled on io or computation on the calling thread, so that work
        // is done before the call that scheduled it returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Restores the default scheduler handlers so the trampoline swap does not carry over into
        // other test classes.
        RxJavaPlugins.reset()
    }

    private fun startPlugin(): AdTechPlayerPlugin {
        val configCache = ConfigCacheImpl(LunaLauncher(), DataStoreProvider(context), DynamicMenuMapper(), LocalConfigProvider())
        // The session starts from IdleSession for user "user-1"; no test here moves that state
        // flow on.
        val session = AdTechFactory(TvAdTechSettings())
            .createSession(context, configCache, "user-1", MutableStateFlow(SessionState.IdleSession))
        // Each getAdContainer call returns a new FrameLayout; only getSsaiPlugin ties the view to
        // the recording stub.
        val view = object : SsaiView {
            override fun getSsaiPlugin() = ssaiPlayer
            override fun getAdContainer() = FrameLayout(context)
        }
        // The cast exposes events and onContentChanged; it throws if build returns another plugin
        // type.
        return session.plugin.build(view) as AdTechPlayerPlugin
    }

    @Test
    fun `content without ad data is loaded with no ad breaks and its metadata goes to the coordinator`() {
        val plugin = startPlugin()
        // Subscribes a recording observer before the content changes, so the event emitted during
        // onContentChanged is captured.
        val events = plugin.events.test()

        // No pluginData, so the item carries no SSAI info.
        val video = MediaItem2(mediaId = "video-1")
        plugin.onContentChanged(video, AppMetadata())

        assertEquals(listOf(video), content)
        // Even without ad data, setAdBreaks is called exactly once, with an empty list.
        assertEquals(listOf(emptyList<AdTimeRange>()), adBreaks)
        // single() fails if zero events or more than one event were emitted.
        assertTrue(events.values().single() is PlaybackEvent.MetadataLoaded)
    }

    @Test
    fun `the playback service's ad breaks reach the player in content time before the content, empty breaks left out`() {
        val plugin = startPlugin()
        val gps = """{"vendorAttributes":{"sessionId":"s-1","breaks":[
            {"breakId":"pre","timeOffset":0,"duration":10,"ads":[{"duration":10}]},
            {"breakId":"empty","timeOffset":40,"duration":0},
            {"breakId":"mid","timeOffset":70,"duration":20,"ads":[{"duration":5},{"duration":15}]}]}}"""
        // SSAI_INFO carries the JSON above and SSAI_PROVIDER names its format.
        val video = MediaItem2(mediaId = "video-1", pluginData = mapOf("SSAI_INFO" to gps, "SSAI_PROVIDER" to "gps"))

        plugin.onContentChanged(video, AppMetadata())
        // The parsed breaks and the content reach the player on the main thread.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

        // The empty break (duration 0) is dropped. The preroll starts at 0. The mid break's offset
        // of 70 s becomes 60_000 ms, which is 70 s minus the 10 s of preroll ahead of it. The
        // second values asserted, 10_000 and 20_000, equal each break's duration in ms.
        assertEquals(listOf(0L to 10_000L, 60_000L to 20_000L), adBreaks.single().map { it.startMillis to it.endMillis })
        assertEquals(listOf(video), content)
    }

    @Test
    fun `a playback session's publisher states reach the ad session once it is initialized`() = runBlocking {
        // With Unconfined, coroutines run in the caller's thread until they first suspend, so the
        // manager's collection is running before emit is called.
        val dispatchers = object : CoroutineDispatchers {
            override fun getDefault() = Dispatchers.Unconfined
            override fun getIO() = Dispatchers.Unconfined
            override fun getMain() = Dispatchers.Unconfined
            override fun getSingleThreaded() = Dispatchers.Unconfined
        }
        // No replay and no buffer: an emit with no collector is dropped. initialize must therefore
        // subscribe before the emit below, and the order of these three calls matters.
        val states = MutableSharedFlow<AdTechState>()
        val publisher = object : AdTechPublisherHandler<AdTechPublisher> {
            override val stateFlow = states
            override fun reset() {}
            override fun observePlugins(): Observable<AdTechPublisher> = Observable.never()
        }
        val store = AdStateStoreImpl(dispatchers)
        val manager = AdTechManager(LunaLauncher().videoPluginsManager, listOf(publisher), dispatchers, store)

        manager.initialize()
        states.emit(AdTechState.AdvertisingIdUpdate("ad-1"))
        manager.release()

        // The safe cast gives null when the store is not in an active session, so a missed state
        // fails here as null against "ad-1".
        assertEquals("ad-1", (store.state.value as? SessionState.ActiveSession)?.data?.advertisingId)
    }
}
