package com.veltavo.plus.presentation.activities

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.veltavo.debugoverlay.DebugOverlayConfirmationDialog
import com.veltavo.debugoverlay.DebugOverlayEvent
import com.veltavo.debugoverlay.PlayerDebugViewManager
import com.veltavo.di.KoinManager
import com.veltavo.di.PlayerDiQualifiers
import com.veltavo.luna.LunaLauncher
import com.veltavo.mediasession.MediaSessionConnector2
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.PlayerContainerView
import com.veltavo.playerview.tracks.TrackSelectionPopup
import com.veltavo.playerview.tracks.TrackViewModel
import com.veltavo.videoplayer.PlayerViewIds
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.start.AppHost
import com.veltavo.videoplayer.common.core.ControlSource
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Playback from the start: signed in, ada picks her profile and OK on a card of home's rails plays it. A New Episodes
 * video card opens the player screen (ContentGridPresenter.startPlayback -> TVPlayerActivity.launchVideo); a Live
 * Channels card opens the channel's page, whose player plays the live channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class TVPlayerActivityTest {
    private val luna get() = GlobalContext.get().get<LunaLauncher>()

    @Test
    fun aVideoCardPlaysAndReportsItsPositionToTheBackend() {
        // From the hero down to New Episodes and right to its second card, Orion Rising (301; the first, Winter Storms, is Premium).
        val player = startAtHome().focus("Orion Rising", "DPAD_DOWN", "DPAD_RIGHT").open("DPAD_CENTER").current
        assertTrue(player.toString(), player is TVPlayerActivity)
        assertTrue(player!!.reaches("301") { it is PlayerEvent2.PlaybackResume })

        // While it plays, the player's progress plugin reports the position at the playback info's interval; the backend
        // keeps it as the viewer's history of the video.
        val position = { luna.navigationFeature.getVideo("301").blockingFirst().viewingHistory?.position ?: 0 }
        val deadline = System.currentTimeMillis() + 10_000
        while (position() <= 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        assertTrue(position() > 0)
    }

    @Test
    fun aLiveChannelCardPlaysTheChannelWithTheAdBreaksStitchedIntoItsStream() {
        // From the hero down to Live Channels' first card, Nature One, three rails down.
        val page = startAtHome().focus("Nature One", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN").open("DPAD_CENTER").current!!
        assertTrue(page.reaches("CH-nature") { it is PlayerEvent2.PlaybackResume })
        // The ad session asked for ads with the playback info; the backend's break reached the player from its answer.
        val breaks = page.views().filterIsInstance<DiscoveryMediaPlayerView>().first().discoveryPlayer.adsSubject.value
        assertEquals(listOf(0L to 4_000L), breaks?.map { it.startMillis to it.endMillis })
    }

    @Test
    fun aPlayingVideoSeeksWhereTheViewerAsksWithTheControlsShown() {
        // The viewer brings up the controls while it plays and seeks ahead: the player seeks there.
        val (video, states) = orionPlayingWithItsControls()
        video.seekTo(6_000L, ControlSource.USER)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(states.values().toString(), states.values().any { it is PlayerEvent2.SeekStart && it.endPositionMs == 6_000L })
    }

    @Test
    fun aPlayingVideoTellsItsPositionNotItsLength() {
        // After a seek six seconds into the ten-second stream, the player is there, short of its end.
        val (video, _) = orionPlayingWithItsControls()
        video.seekTo(6_000L, ControlSource.USER)
        shadowOf(Looper.getMainLooper()).idle()
        val position = video.getCurrentPosition(false)
        assertTrue("$position of ${video.getDuration(false)}", position in 6_000L until video.getDuration(false))
    }

    @Test
    fun aFastForwardFromTheMediaSessionMovesThePlayingVideoOnNotBackToItsStart() {
        // With the controls shown, a controller of the player's media session (a phone's remote, the assistant) asks to
        // fast-forward: the session hands it to the connector's callback, as the platform does.
        val (_, states) = orionPlayingWithItsControls()
        val connector = KoinManager.getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier).get<MediaSessionConnector2>().connector!!
        val callback = MediaSessionConnector::class.java.getDeclaredField("componentListener").apply { isAccessible = true }.get(connector)
        (callback as MediaSessionCompat.Callback).onFastForward()
        shadowOf(Looper.getMainLooper()).idle()
        // The player seeks on (to the end of the ten-second stream), not back to the video's start.
        val seeks = states.values().filterIsInstance<PlayerEvent2.SeekStart>()
        assertTrue(states.values().toString(), seeks.isNotEmpty() && seeks.none { it.endPositionMs == 0L })
    }

    @Test
    fun theSeekButtonsAndTimeBarComeBackForTheVideoOnceItsAdRollEnds() {
        // An ad roll with one ad plays and ends: the video goes on with its seek buttons and a time bar that scrubs.
        val (video, _) = orionPlayingWithItsControls()
        listOf(AdEvent.AdRollStart(), AdEvent.AdStart(), AdEvent.AdRollEnd()).forEach { video.adPluginSubject.emit(it) }
        shadowOf(Looper.getMainLooper()).idle()
        val view = video.getPlayerView()!!
        assertEquals(View.VISIBLE, view.findViewById<View>(PlayerViewIds.seekForwardButton).visibility)
        assertTrue(view.findViewById<View>(PlayerViewIds.timeBar).isEnabled)
    }

    @Test
    fun theAudioTrackPopupSeparatesItsRowsWithAThinLine() {
        val (video, _) = orionPlayingWithItsControls()
        val view = video.getPlayerView()!!
        val popup = TrackSelectionPopup.TrackSelectionPopupFactory.createTrackView("Audio", view, view.findViewById(PlayerViewIds.seekForwardButton))
        val tracks = listOf("English", "Deutsch", "Français").map { TrackViewModel(it, it) }
        popup.setTracks(tracks)
        popup.selectTrack(tracks[0])
        popup.show()
        shadowOf(Looper.getMainLooper()).idle()
        val list = shadowOf(view.context.applicationContext as Application).latestPopupWindow.contentView.findViewById<RecyclerView>(PlayerViewIds.track_selection_list)
        // The divider between rows is a 1dp line (2px at xhdpi), not an icon.
        assertEquals(2, (list.getItemDecorationAt(0) as DividerItemDecoration).drawable!!.intrinsicHeight)
    }

    @Test
    fun theDebugOverlaysConfirmationIsCreatedAgainAsAConfigurationChangeDoes() {
        val host = startAtHome().focus("Orion Rising", "DPAD_DOWN", "DPAD_RIGHT").open("DPAD_CENTER")
        assertTrue(host.current!!.reaches("301") { it is PlayerEvent2.PlaybackResume })
        // The key pattern asks for the debug overlay: its confirmation shows. A configuration change or a restored
        // process has the framework create it anew from its class name (the screen's own recreation is not used: the
        // player's views share an id, so their saved states clash).
        debugOverlay().toggleEnabled()
        val fragments = (host.settle().current as AppCompatActivity).supportFragmentManager
        val shown = fragments.fragments.first { it is DebugOverlayConfirmationDialog } as DialogFragment
        val again = fragments.fragmentFactory.instantiate(host.app.classLoader, shown.javaClass.name) as DialogFragment
        shown.dismiss()
        again.show(fragments, null)
        assertTrue(host.settle().screenText(), host.screen().any { "To turn the debug overlay off:" in it })
    }

    @Test
    fun okOnTheDebugOverlaysConfirmationTurnsTheOverlayOn() {
        val host = startAtHome().focus("Orion Rising", "DPAD_DOWN", "DPAD_RIGHT").open("DPAD_CENTER")
        assertTrue(host.current!!.reaches("301") { it is PlayerEvent2.PlaybackResume })
        debugOverlay().toggleEnabled()
        // On the confirmation (Cancel focused): RIGHT to its OK, OK: the overlay is told to show.
        val events = debugOverlay().observeDebugEvents().test()
        host.settle().press("DPAD_RIGHT", "DPAD_CENTER")
        assertTrue(events.values().toString(), DebugOverlayEvent.EnableState(true) in events.values())
    }

    private fun debugOverlay() = KoinManager.getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier).get<PlayerDebugViewManager>()

    /** Orion Rising plays from home with its controls shown; its player, and the player's states from then on. */
    private fun orionPlayingWithItsControls(): Pair<VideoPlayerController, TestObserver<PlayerEvent2>> {
        val player = startAtHome().focus("Orion Rising", "DPAD_DOWN", "DPAD_RIGHT").open("DPAD_CENTER").current!!
        assertTrue(player.reaches("301") { it is PlayerEvent2.PlaybackResume })
        val video = player.views().filterIsInstance<DiscoveryMediaPlayerView>().first().discoveryPlayer
        val states = video.getPlayerStateObservable().test()
        video.showControls()
        shadowOf(Looper.getMainLooper()).idle()
        return video to states
    }

    private fun startAtHome(): AppHost {
        AppHost.installAacDecoder()
        val host = AppHost().signIn().awaitNext(seconds = 3).press("DPAD_CENTER").awaitNext()
        repeat(20) { if ("  Live Channels" !in host.screen()) host.awaitNext(1) }
        return host
    }

    /** Presses [keys] on home: the focus is then on the card titled [title]. */
    private fun AppHost.focus(title: String, vararg keys: String): AppHost {
        val screen = press(*keys).screen()
        assertEquals(screenText(), "  ($title)", screen.getOrNull(screen.indexOfFirst { it.startsWith(">") } + 1))
        return this
    }

    /** Presses [keys] on home, then lets the app run until another screen is in front (at most 20 s). */
    private fun AppHost.open(vararg keys: String): AppHost {
        val home = current
        press(*keys)
        return if (current === home) awaitNext() else this
    }

    private fun Activity.views(): Sequence<View> {
        fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())
        return window.decorView.all()
    }

    /** Whether the player's events since the item's resolution started reach [event] within 20 s of the device's clock running. */
    private fun Activity.reaches(id: String, event: (PlayerEvent2) -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        // A page's player is there once the page has loaded.
        while (System.currentTimeMillis() < deadline && views().none { it is PlayerContainerView }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val states = views().filterIsInstance<PlayerContainerView>().first().getPlayerStateObservable().test()
        val events = { states.values().dropWhile { !(it is PlayerEvent2.ContentResolveStart && it.mediaItem.contentUrl == id) } }
        while (System.currentTimeMillis() < deadline && events().none { event(it) || it is PlayerEvent2.VideoError }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return events().any(event).also { if (!it) println(states.values()) }
    }
}
