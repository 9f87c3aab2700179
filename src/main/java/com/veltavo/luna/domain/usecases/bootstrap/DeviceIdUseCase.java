/*
 * Resolves the device id string through a suspend-style call.
 */
package com.veltavo.luna.domain.usecases.bootstrap;

import kotlin.coroutines.Continuation;

public interface DeviceIdUseCase {
    Object getDeviceId(Continuation<? super String> continuation);
}
