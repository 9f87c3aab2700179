/*
 * Turns degree readings into orientation-change events tied to a lifecycle. It subscribes to the
 * readings and enables the observer on resume, and disables the observer and disposes the
 * subscription on pause. Each reading is bucketed into one of four orientations. A value is posted
 * only when it differs from the previous reading, so the first reading sets the baseline silently.
 */
package com.veltavo.luna.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable

internal class LunaOrientationListener(
    lifecycle: Lifecycle,
    private val simpleOrientationListener: OrientationObserver
) : LifecycleObserver {

    private val orientationLiveData: MutableLiveData<Orientation> = MutableLiveData()

    /**
     * Last detected orientation; the first reading only initialises it without notifying.
     */
    private var orientation: Orientation? = null

    private var orientationDisposable: Disposable? = null

    init {
        lifecycle.addObserver(this)
    }

    private fun updateOrientation(degrees: Int) {
        // Readings outside 0..315, such as 320 or -1, return without changing state; 90 gives
        // LandscapeLeft and 200 gives PortraitDown.
        val newOrientation = when (degrees) {
            in 0.. 45 -> Orientation.Portrait.PortraitUp
            in 46..135 -> Orientation.Landscape.LandscapeLeft
            in 136..225 -> Orientation.Portrait.PortraitDown
            in 226..315 -> Orientation.Landscape.LandscapeRight
            else -> return
        }

        orientation?.let { old ->
            if (old != newOrientation) {
                // postValue may be called off the main thread; observers receive the value on the
                // main thread.
                orientationLiveData.postValue(newOrientation)
            }
        }

        orientation = newOrientation
    }

    private fun startListening() {
        orientationDisposable = simpleOrientationListener.getOrientations()
            .subscribe { degrees ->
                updateOrientation(degrees)
            }
        simpleOrientationListener.enable()
    }

    private fun stopListening() {
        simpleOrientationListener.disable()
        // Each pause disposes the current subscription, and the next resume replaces it with a new
        // one.
        orientationDisposable?.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        stopListening()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        startListening()
    }

    sealed class Orientation {

        @Suppress("UNUSED")
        sealed class Portrait : Orientation() {
            object PortraitUp : Portrait()
            object PortraitDown : Portrait()
        }

        sealed class Landscape : Orientation() {
            object LandscapeLeft : Landscape()
            object LandscapeRight : Landscape()
        }
    }
}
