/*
 * A single suspending call that yields a string wrapped in a Result.
 */
package com.veltavo.plus.common.user.domain.usecases;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface FetchUserStringUseCase {
    Object invoke(Continuation<? super Result<String>> continuation);
}
