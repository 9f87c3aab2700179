/*
 * Exposes the stream's Timeline2 as an RxJava Observable for subscribers.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.core.models.timeline.Timeline2
import io.reactivex.Observable

interface TimelineSource {

    val timeline: Observable<Timeline2>

}
