/*
 * Exposes the network connection state as an RxJava BehaviorSubject, which replays its latest
 * value to each new subscriber.
 */
package com.veltavo.olof.networking;

public interface ConnectionStateProvider {

    io.reactivex.subjects.BehaviorSubject<NetworkConnectionState> getConnectionSubject();
}
