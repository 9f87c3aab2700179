package com.veltavo.adtech.core.models

import io.reactivex.subjects.Subject

/**
 * Pushes this model to the given publisher as the next item.
 */
internal fun <T : ModelMarker> T.publish(publisher: Subject<T>) {
    publisher.onNext(this)
}
