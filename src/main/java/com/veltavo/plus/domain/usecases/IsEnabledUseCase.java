/*
 * Suspend-style use case that yields a Boolean wrapped in a Kotlin Result.
 */
package com.veltavo.plus.domain.usecases;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface IsEnabledUseCase {
    Object invoke(Continuation<? super Result<Boolean>> continuation);
}
