/*
 * Stores a DownloadRepository and adds no members beyond what ClearDownloadsUseCase2 declares.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository

class ClearAssetsUseCase(
    private val downloadAssetsRepository: DownloadRepository,
) : ClearDownloadsUseCase2
