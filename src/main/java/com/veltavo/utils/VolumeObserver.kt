/*
 * Reports the music stream's volume as a fraction of its maximum through a BehaviorSubject, which
 * hands the latest value to each new subscriber. register starts watching system settings and
 * publishes the current volume at once. Each settings change publishes the volume again until
 * unregister is called.
 */
package com.veltavo.utils

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.provider.Settings
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class VolumeObserver(val context: Context) : ContentObserver(Handler()) {
    private val volumeSubject = BehaviorSubject.create<Float>()
    private val audioManager: AudioManager? = (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
    private val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.toFloat() ?: 1f

    fun getVolumeChanges(): Observable<Float> = volumeSubject

    fun publishVolume() {
        audioManager?.let {
            val currentVolume = normalizeVolume(it.getStreamVolume(AudioManager.STREAM_MUSIC))
            volumeSubject.onNext(currentVolume)
        }
    }

    /**
     * For example, a volume of 5 with a maximum of 15 gives about 0.33.
     */
    fun normalizeVolume(volume: Int): Float = volume / maxVolume

    fun register() {
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, this)
        publishVolume()
    }

    fun unregister() {
        context.contentResolver.unregisterContentObserver(this)
    }

    override fun onChange(selfChange: Boolean) {
        publishVolume()
    }
}
