package com.veltavo.adtech.core.coordinator.helpers;

import com.veltavo.adtech.core.models.timeline.Timeline2;

import io.reactivex.t;

/**
 * Supplies timeline updates as a reactive stream.
 */
public interface TimelineSource {

    t<Timeline2> getTimeline();

}
