/*
 * Suspend use case that maps a String to a Result of Unit.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases;

import com.veltavo.plus.domain.SuspendMapperUseCase;

import kotlin.Result;
import kotlin.Unit;

public interface DeleteDownloadUseCase extends SuspendMapperUseCase<String, Result<? extends Unit>> {
}
