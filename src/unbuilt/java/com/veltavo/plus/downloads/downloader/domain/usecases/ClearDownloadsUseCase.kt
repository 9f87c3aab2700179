/*
 * Parameterless suspend use case producing Result<Unit>; it holds a DownloadRepository and
 * declares no members itself.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.domain.SuspendUseCase
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository

class ClearDownloadsUseCase(private val repository: DownloadRepository) : SuspendUseCase<Result<Unit>>
