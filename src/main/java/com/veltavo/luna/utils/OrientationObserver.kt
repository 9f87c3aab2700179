package com.veltavo.luna.utils

import android.content.Context
import android.view.OrientationEventListener
import io.reactivex.subjects.PublishSubject as c
import io.reactivex.Observable as t

/**
 * Emits each orientation value from the listener to subscribers.
 */
class OrientationObserver(context: Context) : OrientationEventListener(context) {

    fun getOrientations(): t<Int> = orientations

    private val orientations: c<Int> = c.create<Int>()

    /**
     * Values are passed on unchanged as received from the listener.
     */
    override fun onOrientationChanged(orientation: Int) = orientations.onNext(orientation)
}
