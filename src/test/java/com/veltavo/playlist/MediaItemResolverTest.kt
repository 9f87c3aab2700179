/*
 * Tests the media item resolver with a session provider, a network status whose metered flag each
 * test can set, a player state store the tests read back, and content providers that answer at
 * once with a fixed result. The IO scheduler is replaced by the trampoline so resolution runs on
 * the calling thread. The main looper is idled after each play so results posted there arrive
 * before the assertions. The tests cover a resolved stream, a 403 decoder error and refusal on a
 * metered connection.
 */
package com.veltavo.playlist

import android.os.Looper
import com.veltavo.utils.connectivity.NetworkStatus
import com.veltavo.utils.session.SessionProvider
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.contentmodel.PlayerItem
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.errors.AppError
import com.veltavo.videoplayer.common.errors.StreamOverMobileNetworkNotAllowedException
import com.veltavo.videoplayer.common.providers.ContentProvider2
import com.veltavo.videoplayer.common.providers.ProviderResult
import com.veltavo.videoplayer.common.utils.PlayerError
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaItemResolverTest {

    /**
     * The network status reads this on each call, so a test sets it before playing.
     */
    private var metered = false
    private val states = BehaviorStore<PlayerEvent2>()
    private val resolver = MediaItemResolver(
        states,
        EventSubject(),
        object : SessionProvider {
            override fun getSessionToken() = "token"
            override fun getSessionId() = "session"
        },
        object : NetworkStatus {
            override fun isMeteredConnection() = metered
            override fun isOnline() = true
        }
    )
    private val item = MediaItem2(mediaId = "episode-1", playbackId = "play-1")

    @Before
    fun resolveOnTheCallingThread() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    private fun provider(result: ProviderResult) = object : ContentProvider2 {
        override fun fetch(mediaItem: MediaItem2, authToken: String?): Single<ProviderResult> = Single.just(result)
    }

    private fun play(result: ProviderResult?) {
        // A null result passes no provider at all.
        resolver.playVideo(item, result?.let(::provider), null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun resolvedStreamIsPublishedWithTheRequestedPlaybackId() {
        val videos = resolver.observeCurrentVideo().test()
        play(ProviderResult.ProviderSuccess(PlayerItem("episode-1", null, null, "https://cdn.example/e1.m3u8", null), emptyMap()))

        val published = videos.values().single()
        assertEquals("https://cdn.example/e1.m3u8", published.contentUrl)
        // The published item takes its stream url from the provider's PlayerItem but keeps the
        // playback id of the requested MediaItem2.
        assertEquals("play-1", published.playbackId)
        assertEquals(PlayerEvent2.ContentResolveEnd, states.value)
    }

    @Test
    fun forbiddenDecoderAnswerFailsPlaybackAsUnspecified() {
        // A 403 carrying a decoder error ends up in the state store as a VideoError of type
        // UnspecifiedError.
        play(ProviderResult.ProviderError(status = 403, apiErrorCode = AppError.DecoderError("decoder")))

        val error = states.value as PlayerEvent2.VideoError
        assertEquals(PlayerError.GeneralPlayerError.UnspecifiedError, error.playerErrorType)
    }

    @Test
    fun meteredConnectionRefusesTheStreamWithoutResolving() {
        metered = true
        val results = resolver.observeState().test()
        val videos = resolver.observeCurrentVideo().test()
        play(ProviderResult.ProviderSuccess(null, emptyMap()))

        // On a metered connection the state stream gets one ProviderError wrapping
        // StreamOverMobileNetworkNotAllowedException, no video is published and no player state is
        // set.
        assertTrue((results.values().single() as ProviderResult.ProviderError).throwable is StreamOverMobileNetworkNotAllowedException)
        videos.assertNoValues()
        assertEquals(null, states.value)
    }
}
