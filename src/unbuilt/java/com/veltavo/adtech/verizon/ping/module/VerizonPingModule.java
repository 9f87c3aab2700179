package com.veltavo.adtech.verizon.ping.module;

import com.veltavo.adtech.verizon.ping.domain.PingState;

import io.reactivex.c0;

/**
 * Fetch returns a single ping state, and the retry variant repeats the same request when it fails.
 */
public interface VerizonPingModule {
    c0<PingState> fetchPing(VerizonPingEvents.OutputEvent.PingEvent pingEvent);

    c0<PingState> fetchPingWithRetry(VerizonPingEvents.OutputEvent.PingEvent pingEvent);
}
