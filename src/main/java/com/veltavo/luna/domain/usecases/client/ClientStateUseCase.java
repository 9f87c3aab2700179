/*
 * Sends the client state for a LaunchArgs Realm through a suspend-style call that returns Unit.
 */
package com.veltavo.luna.domain.usecases.client;

import com.veltavo.luna.LunaLauncher.LaunchArgs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ClientStateUseCase {
    Object sendClientState(LaunchArgs.Realm realm, Continuation<? super Unit> continuation);
}
