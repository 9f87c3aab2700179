/*
 * Stores a bootstrap token string through a suspend-style call that returns Unit.
 */
package com.veltavo.luna.domain.usecases.bootstrap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BootstrapSaveUseCase {
    Object saveBootstrapToken(String bootstrapToken, Continuation<? super Unit> continuation);
}
