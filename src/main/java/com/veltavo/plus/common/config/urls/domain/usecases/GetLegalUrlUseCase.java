/*
 * No members of its own; a SuspendUseCase whose output is a String Result.
 */
package com.veltavo.plus.common.config.urls.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

import kotlin.Result;

public interface GetLegalUrlUseCase extends SuspendUseCase<Result<? extends String>> {
}
