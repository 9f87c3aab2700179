/*
 * Forwards the given id to the repository's deleteDownload and returns that call's result
 * unchanged.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository

class PauseDownloadUseCase(private val repository: DownloadRepository) : DeleteDownloadUseCase {
    override suspend fun execute(param: String) = repository.deleteDownload(param)
}
