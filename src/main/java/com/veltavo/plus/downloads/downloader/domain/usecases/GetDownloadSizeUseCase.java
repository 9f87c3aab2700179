/*
 * Suspend use case that maps a String to a Result holding a Long.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases;

import com.veltavo.plus.domain.SuspendMapperUseCase;

import kotlin.Result;

public interface GetDownloadSizeUseCase extends SuspendMapperUseCase<String, Result<? extends Long>> {
}
