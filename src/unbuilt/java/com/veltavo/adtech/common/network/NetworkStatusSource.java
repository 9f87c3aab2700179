package com.veltavo.adtech.common.network;

public interface NetworkStatusSource {

    /**
     * Subject type lets callers both observe and push status.
     */
    io.reactivex.subjects.a<NetworkStatus> getStatusSubject();
}
