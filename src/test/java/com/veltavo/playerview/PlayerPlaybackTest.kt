package com.veltavo.playerview

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.sun.net.httpserver.HttpServer
import com.veltavo.player.cast.CastStubInitializer
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.plugin.PluginRegistry
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class PlayerPlaybackTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/tone.wav") { exchange ->
            val body = wav(seconds = 1)
            exchange.responseHeaders.add("Content-Type", "audio/wav")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun playsAStreamFromItsUrl() {
        // As the system does at process start, the manifest's providers are created first.
        Robolectric.setupContentProvider(CastStubInitializer::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val view = PlayerContainerView(activity)
        activity.setContentView(view)
        val states = view.getPlayerStateObservable().test()
        val url = "http://127.0.0.1:${server.address.port}/tone.wav"

        view.startPlayerSession(
            listOf(MediaItem2(contentUrl = url, mediaId = "tone", mediaType = MediaItem2.MediaType.OTHER.value)),
            activity, null, PluginRegistry(), PlayerConfig()
        )
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && states.values().none { it is PlayerEvent2.PlaybackEnd || it is PlayerEvent2.VideoError }) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(states.values().toString(), states.values().containsAll(listOf(PlayerEvent2.PlaybackResume, PlayerEvent2.PlaybackEnd)))
    }

    private fun wav(seconds: Int): ByteArray {
        val rate = 8000
        val data = ByteArray(rate * 2 * seconds)
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data.size); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2)
            putShort(2); putShort(16); put("data".toByteArray()); putInt(data.size)
        }
        return ByteArrayOutputStream().apply { write(header.array()); write(data) }.toByteArray()
    }
}
