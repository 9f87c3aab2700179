/*
 * Declares what a module source provides: a general event stream, a timeline stream, a stream of
 * loaded-data events and a duration.
 */
package com.veltavo.adtech.core.modules;

import com.veltavo.adtech.common.Duration;
import com.veltavo.adtech.core.models.timeline.Timeline2;
import com.veltavo.adtech.core.modules.events.LoadedData;

import io.reactivex.Observable;

public interface ModuleSource {

    Observable<Object> getEvents();

    Observable<Timeline2> getTimelineStream();

    Observable<LoadedData> getEventStream();

    Duration getDuration();
}
