/*
 * Exposes an Observable as LiveData through a Flowable publisher that keeps only the latest item
 * under backpressure.
 */
package com.veltavo.luna.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

internal fun <T> Observable<T>.toLiveData(): LiveData<T> =
    LiveDataReactiveStreams.fromPublisher(toFlowable(BackpressureStrategy.LATEST))
