/*
 * Deletes a download item by id through the status repository and returns its Result as is, with
 * the same body as CancelDownloadUseCase.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.domain.SuspendMapperUseCase
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadStatusRepository

class DeleteDownloadUseCase2(private val downloaderRepository: DownloadStatusRepository) : SuspendMapperUseCase<String, Result<Unit>> {
    override suspend fun execute(param: String) = downloaderRepository.deleteDownloadItem(param)
}
