/*
 * Combines the connectable, session-aware and state-aware contracts into one type and declares
 * nothing of its own.
 */
package com.veltavo.player.cast.client;

public interface CastClient extends ClientConnectable, ClientSessionAware, ClientStateAware {

}
