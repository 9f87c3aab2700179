package com.veltavo.plus.downloads.downloader.domain.usecases

import arrow.core.Option
import com.veltavo.plus.domain.FlowParamUseCase
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowContent
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository

/**
 * Accepts any parameter type and emits results wrapped in arrow's Option type.
 */
class CheckDownloadStatusUseCase(private val repository: DownloadRepository) : FlowParamUseCase<Any, Option<OfflineShowContent>> {
    override operator fun invoke(param: Any) = repository.observeDownload(param.toString())
}
