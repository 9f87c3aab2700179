/*
 * Specialises SuspendUseCase so that running it yields a Result wrapping a String.
 */
package com.veltavo.plus.keyboard.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

import kotlin.Result;

public interface KeyboardUseCase extends SuspendUseCase<Result<? extends String>> {
}
