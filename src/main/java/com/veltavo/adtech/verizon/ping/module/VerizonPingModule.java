/*
 * Contract that turns a ping event into a single PingState result, in a plain and a retrying
 * variant.
 */
package com.veltavo.adtech.verizon.ping.module;

import com.veltavo.adtech.verizon.ping.domain.PingState;

import io.reactivex.Single;

public interface VerizonPingModule {
    Single<PingState> fetchPing(PingModule.PingModuleOutputEvent.PingEvent pingEvent);

    Single<PingState> fetchPingWithRetry(PingModule.PingModuleOutputEvent.PingEvent pingEvent);
}
