/*
 * Checks a video view beacon asynchronously, emitting a single boolean result.
 */
package com.veltavo.adtech.freewheel.videoview.module;

import com.veltavo.adtech.freewheel.videoview.domain.VideoViewBeacon;

import io.reactivex.Single;

public interface BeaconValidator {
    Single<Boolean> validate(VideoViewBeacon beacon);
}
