/*
 * Bridges the app's download requests to the downloader held by DownloadManagerHolder. A request
 * is first turned into DownloadParams by DownloadParamsMapper. The downloader's progress results
 * then have successes converted by AssetMapper and failures converted by DownloadErrorMapper.
 * Removal goes to the same downloader, and only its failure side is translated. The downloader is
 * read from the holder on every call, so each call uses whatever instance the holder has at that
 * moment.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure

import com.veltavo.player.downloadmanager.download.domain.models.DownloadParams
import com.veltavo.player.downloadmanager.downloader.DownloadResult.Success
import com.veltavo.player.downloadmanager.downloader.mapFailure
import com.veltavo.player.downloadmanager.downloader.mapSuccess
import com.veltavo.plus.downloads.downloader.data.DownloadRepository
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.AssetMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadErrorMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadParamsMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerHolder
import com.veltavo.plus.downloads.downloader.data.models.ContentMetaData
import com.veltavo.plus.downloads.downloader.data.models.DownloadRequestParam
import com.veltavo.plus.downloads.downloader.data.models.DownloadingAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class DownloadRepositoryImpl(
    private val downloadManagerProvider: DownloadManagerHolder,
    private val downloadRequestParamMapper: DownloadParamsMapper,
    private val assetMapper: AssetMapper,
    private val downloadsErrorMapper: DownloadErrorMapper
) : DownloadRepository {

    /**
     * Failure results are mapped and then dropped by the filter, so collectors see only
     * DownloadingAsset values and never an error. The non-null assertion is reached only for
     * results the filter kept as Success.
     */
    override fun observeDownloadProgress(
        downloadRequestParam: DownloadRequestParam
    ): Flow<DownloadingAsset> {
        val downloadParams: DownloadParams<ContentMetaData> = downloadRequestParamMapper
            .map(downloadRequestParam)

        return downloadManagerProvider.downloader.observeDownloadProgress(downloadParams)
            .mapSuccess { asset ->
                assetMapper.map(asset)
            }
            .mapFailure { error ->
                downloadsErrorMapper.map(error)
            }
            .filter { result ->
                result is Success
            }.map { it.toDataOrNull()!! }
    }

    /**
     * A successful Result<Unit> passes through unchanged. A failed one has its throwable replaced
     * by the matching DownloadFailure.
     */
    override suspend fun removeDownload(downloadId: String): Result<Unit> {
        return downloadManagerProvider.downloader.removeDownload(downloadId).mapFailure { error ->
            downloadsErrorMapper.map(error)
        }
    }
}
