/*
 * Keeps a DownloadRepository and implements GetDownloadSizeUseCase without declaring any members
 * of its own.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository

class DownloadAssetsUseCase(
    private val downloadAssetsRepository: DownloadRepository,
) : GetDownloadSizeUseCase
