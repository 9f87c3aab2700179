/*
 * Merges the player's volume callbacks with a system volume observer into one stream.
 * onVolumeChanged feeds a subject, getVolumeChanges merges it with the observer's changes and
 * drops consecutive repeats, and start/release register and unregister the observer.
 */
package com.veltavo.exoplayer

import com.veltavo.utils.VolumeObserver
import com.google.android.exoplayer2.Player
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ExoPlayerAdapter(private val systemVolumeChangeObserver: VolumeObserver) : Player.Listener {

    private val subject = PublishSubject.create<Float>()

    /**
     * If the player reports 0.5 and then the system reports 0.5, subscribers get a single 0.5.
     */
    fun getVolumeChanges(): Observable<Float> {
        return Observable
            .merge(subject, systemVolumeChangeObserver.getVolumeChanges())
            .distinctUntilChanged()
    }

    override fun onVolumeChanged(volume: Float) {
        subject.onNext(volume)
    }

    fun startVolumeObserving() = systemVolumeChangeObserver.register()

    fun release() = systemVolumeChangeObserver.unregister()
}
