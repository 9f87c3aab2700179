/*
 * Fetches BootstrapInfo through a suspend-style call, so a failure comes inside the Result and is
 * not thrown.
 */
package com.veltavo.luna.domain.repository;

import com.veltavo.luna.core.models.domain.BootstrapInfo;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface ConfigRepository {
    Object fetchBootstrap(Continuation<? super Result<BootstrapInfo>> continuation);
}
