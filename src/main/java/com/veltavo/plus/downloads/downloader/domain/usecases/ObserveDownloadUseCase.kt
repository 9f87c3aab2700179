package com.veltavo.plus.downloads.downloader.domain.usecases

import arrow.core.Option
import com.veltavo.plus.domain.FlowParamUseCase
import com.veltavo.plus.downloads.downloader.domain.models.DownloadedContent
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository

/**
 * Passes the id straight to the repository; each emission wraps the downloaded content in arrow's
 * Option type.
 */
class ObserveDownloadUseCase(private val repository: DownloadRepository) : FlowParamUseCase<String, Option<DownloadedContent>> {
    override operator fun invoke(param: String) = repository.observeDownload(param)
}
