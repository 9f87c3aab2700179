/*
 * Flow use case typed from a String id to OfflineAsset; it stores a status repository yet declares
 * no members itself.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.domain.FlowParamUseCase
import com.veltavo.plus.downloads.downloader.domain.models.OfflineAsset
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadStatusRepository

class GetDownloadByIdUseCase(private val repository: DownloadStatusRepository) : FlowParamUseCase<String, OfflineAsset>
