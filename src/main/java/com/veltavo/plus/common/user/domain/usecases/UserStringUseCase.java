/*
 * A SuspendUseCase that yields a string inside a Result and declares nothing further.
 */
package com.veltavo.plus.common.user.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

import kotlin.Result;

public interface UserStringUseCase extends SuspendUseCase<Result<? extends String>> {
}
