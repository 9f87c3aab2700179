/*
 * Cancels a download by handing its id to the status repository's deleteDownloadItem and returning
 * that call's Result unchanged.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.domain.SuspendMapperUseCase
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadStatusRepository

class CancelDownloadUseCase(private val repository: DownloadStatusRepository) : SuspendMapperUseCase<String, Result<Unit>> {
    override suspend fun execute(param: String) = repository.deleteDownloadItem(param)
}
