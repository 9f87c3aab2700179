/*
 * Supplies an Observable stream of AdClientInfo events, and being a LifecycleObserver it can be
 * registered with an Android Lifecycle.
 */
package com.veltavo.plus.advertising.infrastructure;

import androidx.lifecycle.LifecycleObserver;

import com.veltavo.plus.advertising.infrastructure.model.AdClientInfo;

import io.reactivex.Observable;

public interface AdvertisingEventSource extends LifecycleObserver {
    Observable<AdClientInfo> getEvents();
}
