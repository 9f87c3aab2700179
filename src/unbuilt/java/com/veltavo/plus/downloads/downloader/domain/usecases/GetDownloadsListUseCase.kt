/*
 * Parameterless flow use case typed to yield lists of ProfileDownloads; it stores a
 * DownloadRepository but declares no members itself.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.domain.FlowUseCase
import com.veltavo.plus.downloads.downloader.domain.models.ProfileDownloads
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository

class GetDownloadsListUseCase(private val repository: DownloadRepository) : FlowUseCase<List<ProfileDownloads>>
