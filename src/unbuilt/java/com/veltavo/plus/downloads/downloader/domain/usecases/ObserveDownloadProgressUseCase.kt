/*
 * Parameterless flow use case typed to yield DownloadEntry values; it stores a DownloadRepository
 * but declares no members of its own.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.domain.FlowUseCase
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEntry
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository

class ObserveDownloadProgressUseCase(private val repository: DownloadRepository) : FlowUseCase<DownloadEntry>
