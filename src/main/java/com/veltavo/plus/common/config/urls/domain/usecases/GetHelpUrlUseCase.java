/*
 * Adds no members; all behaviour comes from SuspendUseCase typed to a String Result.
 */
package com.veltavo.plus.common.config.urls.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

import kotlin.Result;

public interface GetHelpUrlUseCase extends SuspendUseCase<Result<? extends String>> {
}
