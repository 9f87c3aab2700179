/*
 * Republishes device orientation readings, in degrees, as an Rx stream. Readings arrive only after
 * the listener is enabled and reach only current subscribers.
 */
package com.veltavo.luna.utils

import android.content.Context
import android.view.OrientationEventListener
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class OrientationObserver(context: Context) : OrientationEventListener(context) {

    fun getOrientations(): Observable<Int> = orientations

    private val orientations: PublishSubject<Int> = PublishSubject.create<Int>()

    override fun onOrientationChanged(orientation: Int) = orientations.onNext(orientation)
}
