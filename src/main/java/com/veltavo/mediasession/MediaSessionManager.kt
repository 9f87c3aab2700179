/*
 * Creates compat media sessions and ExoPlayer MediaSessionConnectors. Each connector gets a media
 * button handler that reports fast-forward and rewind key intents as handled without acting on
 * them. Any other key, or an intent with no key event, returns false and goes on to the
 * connector's default handling.
 */
package com.veltavo.mediasession

import android.content.Context
import android.content.Intent
import android.media.session.MediaSession
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

class MediaSessionManager(private val context: Context) {

    fun createMediaSession() = MediaSessionCompat.fromMediaSession(context, MediaSession(context, "MediaKit"))

    fun createConnector(mediaSessionCompat: MediaSessionCompat) = MediaSessionConnector(mediaSessionCompat).apply {
        setMediaButtonEventHandler(MediaSessionConnector.MediaButtonEventHandler { player, intent -> isSeekKeyEvent(player, intent) })
    }

    companion object {
        private fun isSeekKeyEvent(player: Player, mediaButtonEvent: Intent): Boolean {
            val keyEvent: KeyEvent? = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
            if (keyEvent != null) {
                val keyCode: Int = keyEvent.getKeyCode()
                // Only the key code is checked, so both key-down and key-up events for these keys
                // match.
                return keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
            }
            return false
        }
    }

}
