/*
 * Streams download progress for a request and deletes downloads, with the work run on the IO
 * dispatcher. In observeStatus, each profile emission rebuilds the request parameters from that
 * profile's user and profile ids plus the request's image URLs. These are mapped into a downloader
 * request whose progress stream is followed. Each progress item is then mapped to a domain offline
 * asset. deleteDownloadItem removes the stored image before the download itself.
 */
package com.veltavo.plus.downloads.downloader.data.repository

import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.downloads.downloader.data.DownloadRepository
import com.veltavo.plus.downloads.downloader.data.models.DownloadingAsset
import com.veltavo.plus.downloads.downloader.data.repository.imageloader.DownloadImageLoader
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingAssetMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.OfflineContentMapper
import com.veltavo.plus.downloads.downloader.data.repository.models.RequestParam
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.models.OfflineAsset
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadStatusRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

public class DownloadStatusRepositoryImpl internal constructor(
    private val downloaderDataSource: DownloadRepository,
    private val profilePersistentDataSource: ProfileApi,
    private val downloadRequestMapper: OfflineContentMapper,
    private val downloadingAssetMapper: DownloadingAssetMapper,
    private val imageLoaderMapBuilder: DownloadImageLoader,
    private val dispatcherProvider: CoroutineDispatchers,
) : DownloadStatusRepository {

    override suspend fun deleteDownloadItem(downloadId: String): Result<Unit> {
        // Both removals run on IO, and the returned Result comes only from removeDownload.
        return withContext(dispatcherProvider.getIO()) {
            imageLoaderMapBuilder.removeImage(downloadId)
            downloaderDataSource.removeDownload(downloadId)
        }
    }

    /**
     * transformLatest cancels the progress stream for the previous profile whenever a new profile
     * is emitted, so only the latest profile's download is followed.
     */
    override fun observeStatus(request: DownloadItem): Flow<OfflineAsset> {
        val downloadingAssets: Flow<DownloadingAsset> = profilePersistentDataSource.observeProfiles()
            .transformLatest { profile ->
                val imageUrls = imageLoaderMapBuilder.getImageUrls(request)
                // Ties the same download request to whichever profile is current, so a profile
                // switch yields a different owner and profile id.
                val requestParam = RequestParam(
                    ownerId = profile.userId,
                    profileId = profile.profileId,
                    downloadRequest = request,
                    imageMap = imageUrls,
                )
                val downloadRequestParam = downloadRequestMapper.map(requestParam)
                // Forwards every progress item until the stream ends or a newer profile cancels
                // it.
                emitAll(downloaderDataSource.observeDownloadProgress(downloadRequestParam))
            }
        // Maps each downloading asset to its domain model
        return object : Flow<OfflineAsset> {
            /**
             * Maps and emits each item in arrival order. flowOn moves the profile observation and
             * mapping above it onto IO.
             */
            override suspend fun collect(collector: FlowCollector<OfflineAsset>) {
                downloadingAssets.collect { downloadingAsset ->
                    val offlineAsset = downloadingAssetMapper.map(downloadingAsset)
                    collector.emit(offlineAsset)
                }
            }
        }.flowOn(dispatcherProvider.getIO())
    }

}
