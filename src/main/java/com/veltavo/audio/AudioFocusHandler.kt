/*
 * Requests full audio focus for speech playback and remembers the last focus change the system
 * reported. The request object is built once with this handler as its listener. requestAudioFocus
 * skips the system call while the last reported change is a gain.
 */
package com.veltavo.audio

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import com.veltavo.utils.log.Logger

class AudioFocusHandler(context: Context) : AudioManager.OnAudioFocusChangeListener {
    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Starts at 0 and changes only through onAudioFocusChange, never from the request result.
     */
    private var focusChangeState: Int = 0
    private val audioFocusRequest: AudioFocusRequestCompat = with(AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN)) {
        val audioAttributes = AudioAttributesCompat.Builder().apply {
            setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH)
            setLegacyStreamType(3)
        }.build()
        setAudioAttributes(audioAttributes)
        // Handler() binds to the constructing thread's looper, so this class must be created on a
        // thread that has one.
        setOnAudioFocusChangeListener(this@AudioFocusHandler, Handler())
        build()
    }

    fun requestAudioFocus() {
        if (focusChangeState == AudioManager.AUDIOFOCUS_GAIN) return
        val requestResult = AudioManagerCompat.requestAudioFocus(audioManager, audioFocusRequest)
        Logger.instance.logMessage("Audio focus request result: $requestResult")
    }

    override fun onAudioFocusChange(focusChange: Int) {
        focusChangeState = focusChange
    }
}
