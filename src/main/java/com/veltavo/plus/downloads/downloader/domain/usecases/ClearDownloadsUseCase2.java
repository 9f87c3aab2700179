/*
 * Suspend use case that takes any input and completes with a Result of Unit.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases;

import com.veltavo.plus.domain.SuspendMapperUseCase;

import kotlin.Result;
import kotlin.Unit;

public interface ClearDownloadsUseCase2 extends SuspendMapperUseCase<Object, Result<? extends Unit>> {
}
