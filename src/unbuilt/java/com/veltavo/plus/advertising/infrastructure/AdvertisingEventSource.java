package com.veltavo.plus.advertising.infrastructure;

import androidx.lifecycle.s;

import com.veltavo.plus.advertising.infrastructure.model.AdClientInfo;

import io.reactivex.t;

/**
 * A lifecycle observer that also publishes ad client info as an Rx stream.
 */
public interface AdvertisingEventSource extends s {
    t<AdClientInfo> getEvents();
}
