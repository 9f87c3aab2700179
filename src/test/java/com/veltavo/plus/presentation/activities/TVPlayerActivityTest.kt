package com.veltavo.plus.presentation.activities

import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.veltavo.di.KoinManager
import com.veltavo.luna.LunaLauncher
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.PlayerContainerView
import com.veltavo.start.AppHost
import com.veltavo.videoplayer.common.core.PlayerEvent2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import java.time.Duration

/**
 * Playback from the start: a signed-in viewer's video and live channel from the backend open in the player screen
 * and their streams play. The app opens the player with TVPlayerActivity.launchVideo/launchChannel from its cards,
 * hero and show page; the tests make the same call from the screen the start reaches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class TVPlayerActivityTest {
    private val luna get() = GlobalContext.get().get<LunaLauncher>()

    @Test
    fun aVideoFromTheBackendPlaysInThePlayerScreen() {
        val host = startSignedIn()
        TVPlayerActivity.launchVideo(host.current!!, luna.navigationFeature.getVideo("101").blockingFirst())

        val player = host.settle().current as TVPlayerActivity
        assertTrue(player.reaches("101") { it is PlayerEvent2.PlaybackResume })
    }

    @Test
    fun aVideoWatchedReportsItsPositionToTheBackend() {
        val host = startSignedIn()
        TVPlayerActivity.launchVideo(host.current!!, luna.navigationFeature.getVideo("101").blockingFirst())
        val player = host.settle().current as TVPlayerActivity
        assertTrue(player.reaches("101") { it is PlayerEvent2.PlaybackResume })

        // While it plays, the player's progress plugin reports the position at the playback info's interval; the backend
        // keeps it as the viewer's history of the video.
        val position = { luna.navigationFeature.getVideo("101").blockingFirst().viewingHistory?.position ?: 0 }
        val deadline = System.currentTimeMillis() + 10_000
        while (position() <= 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        assertTrue(position() > 0)
    }

    @Test
    fun aLiveChannelPlaysWithTheAdBreaksStitchedIntoItsStream() {
        val host = startSignedIn()
        TVPlayerActivity.launchChannel(host.current!!, luna.navigationFeature.getChannel("CH-nature").blockingFirst())

        val player = host.settle().current as TVPlayerActivity
        assertTrue(player.reaches("CH-nature") { it is PlayerEvent2.PlaybackResume })
        // The ad session asked for ads with the playback info; the backend's break reached the player from its answer.
        val breaks = player.views().filterIsInstance<DiscoveryMediaPlayerView>().first().discoveryPlayer.adsSubject.value
        assertEquals(listOf(0L to 4_000L), breaks?.map { it.startMillis to it.endMillis })
    }

    private fun startSignedIn(): AppHost {
        // A new process: no player session left by an earlier test. The device's AAC decoder (the stand-in's streams
        // are AAC) hands its input on as PCM.
        KoinManager.stopKoin()
        val aac = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC) }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.aac.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).setIsEncoder(false)
                .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AACObjectLC })).build()
        ).build())
        ShadowMediaCodec.addDecoder("host.aac.decoder", ShadowMediaCodec.CodecConfig(8192, 8192) { input, output -> output.put(input) })
        val host = AppHost().start()
        luna.authFeature.loginWithArkose("site", "arkose", "ada@example.com", "lovelace-1843").blockingAwait()
        return host
    }

    private fun TVPlayerActivity.views(): Sequence<View> {
        fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())
        return window.decorView.all()
    }

    /** Whether the player's events since the item's resolution started reach [event] within 20 s of the device's clock running. */
    private fun TVPlayerActivity.reaches(id: String, event: (PlayerEvent2) -> Boolean): Boolean {
        val states = views().filterIsInstance<PlayerContainerView>().first().getPlayerStateObservable().test()
        val events = { states.values().dropWhile { !(it is PlayerEvent2.ContentResolveStart && it.mediaItem.contentUrl == id) } }
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && events().none { event(it) || it is PlayerEvent2.VideoError }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return events().any(event).also { if (!it) println(states.values()) }
    }
}
