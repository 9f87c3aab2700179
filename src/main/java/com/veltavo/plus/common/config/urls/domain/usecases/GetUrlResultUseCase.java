/*
 * A SuspendUseCase yielding a Result of String, so lookup failures travel as values.
 */
package com.veltavo.plus.common.config.urls.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

import kotlin.Result;

public interface GetUrlResultUseCase extends SuspendUseCase<Result<? extends String>> {
}
