/*
 * Checks how PlayerEventBridge turns player callbacks into the PlayerEvent2 states it pushes to a
 * BehaviorStore, observed from construction through a test observer. The bridge is given a real
 * ErrorRecoveryRouter built from an empty Koin, a feature flag provider and a registrar.
 */
package com.veltavo.exoplayer

import com.veltavo.errors.recovery.ErrorRecoveryRegistrar
import com.veltavo.errors.recovery.ErrorRecoveryRouter
import com.veltavo.remoteconfig.FeatureFlagProvider
import com.veltavo.remoteconfig.FirebaseManager
import com.veltavo.utils.DeviceModel
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.utils.PlayerError
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerEventBridgeTest {

    private val states = BehaviorStore<PlayerEvent2>()
    /**
     * Subscribed at construction, so every state the bridge emits is recorded in order.
     */
    private val seen = states.observable.test()
    private val bridge = PlayerEventBridge(
        playerStateEvent = states,
        analyticsEvent = EventSubject(),
        errorRecoveryHandler = ErrorRecoveryRouter(
            Koin(),
            FeatureFlagProvider(FirebaseManager(RuntimeEnvironment.getApplication()), Gson(), DeviceModel()),
            ErrorRecoveryRegistrar()
        )
    )

    @Test
    fun pendingBufferAndSeekAreClosedBeforeTheSettledState() {
        bridge.onPlayerStateChanged(true, Player.STATE_BUFFERING)
        bridge.seekTo(0L, 5_000L)
        // After buffering and a seek, ready with play on emits Initialized and Idle before
        // PlaybackResume, and isReady turns true.
        bridge.onPlayerStateChanged(true, Player.STATE_READY)

        assertEquals(
            listOf(
                PlayerEvent2.Buffering, PlayerEvent2.SeekStart(0L, 5_000L), PlayerEvent2.Initialized,
                PlayerEvent2.Idle, PlayerEvent2.PlaybackResume
            ),
            seen.values()
        )
        assertTrue(bridge.isReady())

        // Ready with play off becomes PlaybackPause and makes isReady false.
        bridge.onPlayerStateChanged(false, Player.STATE_READY)
        assertEquals(PlayerEvent2.PlaybackPause, bridge.getState())
        assertFalse(bridge.isReady())
    }

    @Test
    fun playerErrorIsMappedByItsCodeAndClosesPendingBuffering() {
        bridge.onPlayerStateChanged(true, Player.STATE_BUFFERING)
        // A network connection failure code maps to NetworkUnavailableError, and the buffering
        // started just before is followed by Initialized.
        bridge.onPlayerError(PlaybackException("offline", null, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED))

        assertEquals(PlayerEvent2.Initialized, seen.values()[1])
        val error = bridge.getState() as PlayerEvent2.VideoError
        assertEquals(PlayerError.NetworkPlayerError.NetworkUnavailableError, error.playerErrorType)
    }
}
