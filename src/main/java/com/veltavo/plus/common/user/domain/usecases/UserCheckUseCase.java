/*
 * Has the same shape as the Boolean use case: one suspending call returning Result<Boolean>.
 */
package com.veltavo.plus.common.user.domain.usecases;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface UserCheckUseCase {
    Object invoke(Continuation<? super Result<Boolean>> continuation);
}
