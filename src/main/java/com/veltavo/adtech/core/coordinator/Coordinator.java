/*
 * Exposes a general event stream, a timeline stream and the current stream position, plus a
 * release call; implementations supply all four.
 */
package com.veltavo.adtech.core.coordinator;

import com.veltavo.adtech.common.StreamPosition;
import com.veltavo.adtech.core.models.timeline.Timeline2;

import io.reactivex.Observable;

public interface Coordinator {

    Observable<Object> getEvents();

    Observable<Timeline2> getTimelineStream();

    StreamPosition getPosition();

    void release();
}
