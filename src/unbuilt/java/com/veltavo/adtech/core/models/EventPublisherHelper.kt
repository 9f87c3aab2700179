package com.veltavo.adtech.core.models

import io.reactivex.subjects.c

/**
 * Pushes this model to the given publisher as the next item.
 */
internal fun <T : ModelMarker> T.publish(publisher: c<T>) {
    publisher.onNext(this)
}
