package com.veltavo.adtech.freewheel.videoview.module;

import com.veltavo.adtech.freewheel.videoview.domain.VideoViewBeacon;

import io.reactivex.c0;

public interface BeaconValidator {
    /**
     * Emits a single Boolean telling whether the beacon passes validation.
     */
    c0<Boolean> validate(VideoViewBeacon beacon);
}
