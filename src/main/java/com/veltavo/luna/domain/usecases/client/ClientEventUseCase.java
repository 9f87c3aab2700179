/*
 * Sends a client event for a LaunchArgs Brand through a suspend-style call that returns Unit.
 */
package com.veltavo.luna.domain.usecases.client;

import com.veltavo.luna.LunaLauncher.LaunchArgs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ClientEventUseCase {
    Object sendClientEvent(LaunchArgs.Brand brand, Continuation<? super Unit> continuation);
}
