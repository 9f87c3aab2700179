/*
 * Suspend-style use case that acts on a profile id and completes with Unit.
 */
package com.veltavo.plus.domain.usecases;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DeleteProfileUseCase {
    Object invoke(String profileId, Continuation<? super Unit> continuation);
}
