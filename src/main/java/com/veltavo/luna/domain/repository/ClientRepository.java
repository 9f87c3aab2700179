/*
 * Saves launch context: the Realm and the Brand from LaunchArgs are each saved by their own
 * suspend-style call, which completes with Unit.
 */
package com.veltavo.luna.domain.repository;

import com.veltavo.luna.LunaLauncher.LaunchArgs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ClientRepository {
    Object saveClientState(LaunchArgs.Realm realm, Continuation<? super Unit> continuation);

    Object saveClientEvent(LaunchArgs.Brand brand, Continuation<? super Unit> continuation);
}
