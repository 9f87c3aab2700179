package com.veltavo.plus.downloads.downloader.domain.usecases

import arrow.core.Option as e
import com.veltavo.plus.domain.FlowParamUseCase
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowContent
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository

/**
 * Accepts any parameter type and emits results wrapped in arrow's e type.
 */
class CheckDownloadStatusUseCase(private val repository: DownloadRepository) : FlowParamUseCase<Any, e<OfflineShowContent>> {
    override operator fun invoke(param: Any) = repository.observeDownload(param.toString())
}
