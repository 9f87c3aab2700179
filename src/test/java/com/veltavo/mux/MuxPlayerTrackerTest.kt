/*
 * Tests the Mux QoE tracker by sending its output into an EventBus whose listener records every
 * event in order. The tracker is created and starts tracking a media item in the field
 * initializers, so each test begins after the start-up events. Most tests clear the list first and
 * check only what their own calls report. The cases cover playback resume, ads holding back
 * content playing, error reporting and the end of a view, a connected cast session silencing
 * everything, and how the device info provider names the active network.
 */
package com.veltavo.mux

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import org.robolectric.RuntimeEnvironment
import com.mux.stats.sdk.core.events.EventBus
import com.mux.stats.sdk.core.events.IEvent
import com.mux.stats.sdk.core.events.IEventListener
import com.mux.stats.sdk.core.events.InternalErrorEvent
import com.mux.stats.sdk.core.events.playback.AdPlayEvent
import com.mux.stats.sdk.core.events.playback.AdPlayingEvent
import com.mux.stats.sdk.core.events.playback.PlayEvent
import com.mux.stats.sdk.core.events.playback.PlayerReadyEvent
import com.mux.stats.sdk.core.events.playback.PlayingEvent
import com.mux.stats.sdk.core.events.playback.ViewEndEvent
import com.mux.stats.sdk.core.events.playback.ViewInitEvent
import com.veltavo.mux.config.MuxAppConfig
import com.veltavo.mux.config.MuxDeviceInfoProvider
import com.veltavo.mux.model.CustomerViewData
import com.veltavo.mux.model.MuxCustomerPlayerData
import com.veltavo.player.cast.state.CastState
import com.veltavo.utils.connectivity.ConnectivityManagerWrapper
import com.veltavo.utils.connectivity.ConnectivityProviderFactory
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import com.veltavo.videoplayer.common.utils.PlayerError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The QoE tracker turns player, ad, error and cast states into Mux playback events. */
@RunWith(RobolectricTestRunner::class)
class MuxPlayerTrackerTest {
    /**
     * Every event the bus hands to the listener, in arrival order; the tests compare their simple
     * class names.
     */
    private val events = mutableListOf<IEvent>()
    private val bus = EventBus().apply {
        addListener(object : IEventListener {
            override fun handle(event: IEvent) { events += event }
        })
    }
    private val appConfig = MuxAppConfig("app", "1.0", "device-1", "player", "2", "", "", 0L, "", "")
    private val tracker = MuxPlayerTracker.Factory().create(
        RuntimeEnvironment.getApplication(),
        appConfig,
        MuxCustomerPlayerData("env", "prop", "", "", "", "", "player", "2", 0L, ""),
        dispatcher = bus,
    ).apply {
        // Because tracking starts here, the start-up events are already in the list when each test
        // runs. The first test keeps them, and the others clear them first.
        startTracking(
            muxStreamMediaItemMapper(MediaItem2(contentUrl = "https://cdn/v.mpd", mediaId = "v1")),
            CustomerViewData("session-1"),
        )
    }

    private fun names() = events.map { it::class.simpleName }

    @Test
    fun `a started view reports ready, init and play, then playing on resume`() {
        // Without clearing, the expected list holds the start-up events followed by what resume
        // adds, ending in PlayingEvent.
        tracker.setState(PlayerEvent2.PlaybackResume)
        assertEquals(
            listOf(PlayerReadyEvent::class, ViewInitEvent::class, PlayEvent::class, PlayEvent::class, PlayingEvent::class)
                .map { it.simpleName },
            names(),
        )
    }

    @Test
    fun `content playing is not reported while an ad plays`() {
        events.clear()
        // After AdStart, resume is reported as AdPlayEvent then AdPlayingEvent instead of content
        // PlayingEvent.
        tracker.onAdEvent(AdEvent.AdStart())
        tracker.setState(PlayerEvent2.PlaybackResume)
        assertEquals(listOf(AdPlayEvent::class.simpleName, AdPlayingEvent::class.simpleName), names())
    }

    @Test
    fun `a player error is reported with its code, an unspecified one ends the view`() {
        events.clear()
        // A network timeout becomes a single InternalErrorEvent with code 30005 and the error's
        // own message.
        tracker.setState(PlayerEvent2.VideoError(PlayerError.NetworkPlayerError.NetworkTimeoutError, Exception(), "timeout"))
        val error = events.single() as InternalErrorEvent
        assertEquals(30005 to "timeout", error.errorCode to error.errorMessage)
        events.clear()
        // An unspecified error with no message emits only ViewEndEvent, with no error event.
        tracker.setState(PlayerEvent2.VideoError(PlayerError.GeneralPlayerError.UnspecifiedError, Exception(), null))
        assertEquals(listOf(ViewEndEvent::class.simpleName), names())
    }

    @Test
    fun `nothing is reported while a cast session is connected`() {
        events.clear()
        // Once cast is connected, neither player states nor ad events produce any event.
        tracker.onCastStateChanged(CastState.Connected)
        tracker.setState(PlayerEvent2.PlaybackResume)
        tracker.onAdEvent(AdEvent.AdStart())
        assertEquals(emptyList<String>(), names())
    }

    @Test
    fun `the device tells Mux Wi-Fi as wifi and mobile data as cellular`() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // A device before Android 7 tells its network by the active network's type.
        val monitor = ConnectivityProviderFactory(Build.VERSION_CODES.M, ConnectivityManagerWrapper(app)).createProvider()
        val device = MuxDeviceInfoProvider(appConfig, monitor)
        // Builds a connected NetworkInfo of the given type for the shadow to report as the active
        // network.
        val connected = { type: Int -> ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED) }
        connectivity.setActiveNetworkInfo(connected(ConnectivityManager.TYPE_WIFI))
        assertEquals("wifi", device.getNetworkConnectionType())
        connectivity.setActiveNetworkInfo(connected(ConnectivityManager.TYPE_MOBILE))
        assertEquals("cellular", device.getNetworkConnectionType())
    }
}
