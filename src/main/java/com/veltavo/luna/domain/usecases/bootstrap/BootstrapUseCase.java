/*
 * Loads BootstrapInfo through a suspend-style call that delivers the info or its failure as a
 * Result.
 */
package com.veltavo.luna.domain.usecases.bootstrap;

import com.veltavo.luna.core.models.domain.BootstrapInfo;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface BootstrapUseCase {
    Object loadBootstrap(Continuation<? super Result<BootstrapInfo>> continuation);
}
