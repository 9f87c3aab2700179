/*
 * Serves download data for the active profile by joining download state from the downloader source
 * with stored progress from the state repository. Both observers subscribe again through
 * transformLatest each time the profile flow emits, so they follow profile switches. Deleting
 * works through three sources in turn: the cached image, then the stored progress, then the
 * downloader itself, all on the IO dispatcher.
 */
package com.veltavo.plus.downloads.downloader.data.repository

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.downloads.downloader.data.DownloadStateRepository
import com.veltavo.plus.downloads.downloader.data.DownloaderRepository
import com.veltavo.plus.downloads.downloader.data.models.ObserveRequestParam
import com.veltavo.plus.downloads.downloader.data.models.Progress
import com.veltavo.plus.downloads.downloader.data.repository.imageloader.DownloadImageLoader
import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentMatchMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DistinctDownloadMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadFilterMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadTimestampMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingItemMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.OfflineShowsMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.ProfileDownloadsSelectionMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.SortedDownloadsEitherMapper
import com.veltavo.plus.downloads.downloader.domain.models.DownloadedContent
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

internal class DownloadRepositoryImpl(
    private val assetManagerDataSource: DownloaderRepository,
    private val profilePersistentDataSource: ProfileApi,
    offlinePlayerProgressMapper: DownloadTimestampMapper,
    private val progressPersistenceDataSource: DownloadStateRepository,
    private val downloadingContentMapper: DownloadingItemMapper,
    downloadingContentListMapper: OfflineShowsMapper,
    profileDownloadsSortingMapper: ProfileDownloadsSelectionMapper,
    failedDownloadsMapper: DownloadFilterMapper,
    uniqueFailedDownloadsMapper: DistinctDownloadMapper,
    downloadsByShowMapper: ContentMatchMapper,
    downloadsByShowOrderMapper: SortedDownloadsEitherMapper,
    private val imageLoaderMapBuilder: DownloadImageLoader,
    private val dispatcherProvider: CoroutineDispatchers
) : DownloadRepository {

    /**
     * The returned Result is whatever cancelDownload gives back, because it is the block's last
     * expression. The results of the two earlier calls are not checked.
     */
    override suspend fun deleteDownload(contentId: String): Result<Unit> =
        withContext(dispatcherProvider.getIO()) {
            // Image removal runs first, so if it throws, the progress deletion and the cancel
            // below never run.
            imageLoaderMapBuilder.removeImage(contentId)
            progressPersistenceDataSource.deleteDownloads(contentId)
            assetManagerDataSource.cancelDownload(contentId)
        }

    // Pairs the active profile's download state with the stored progress for the same content.
    override fun observeDownload(contentId: String): Flow<Option<DownloadedContent>> = combine(
        profilePersistentDataSource.observeProfiles().transformLatest {
            // transformLatest cancels the previous profile's download stream when a new profile
            // arrives, so only the current profile's state gets through. combine emits nothing
            // until both this flow and the progress flow have produced a value, then emits again
            // on a change from either one. A content id with no progress entry reaches mapEpisode
            // as null in the pair, and None passes through without being mapped.
            emitAll(
                assetManagerDataSource.observeDownload(
                    ObserveRequestParam(
                        it.userId,
                        it.profileId,
                        contentId
                    )
                )
            )
        },
        observeDownloadStatuses()
    ) { result, progressMap ->
        when (result) {
            is None -> None
            is Some -> Some(
                downloadingContentMapper.mapEpisode(
                    Pair(
                        result.t,
                        progressMap[result.t.contentId]
                    )
                )
            )
        }
    }.flowOn(dispatcherProvider.getIO())

    /**
     * Emits the stored progress map for whichever profile is current and restarts the query on
     * each profile emission. observeDownload looks up entries in this map by content id.
     */
    fun observeDownloadStatuses(): Flow<Map<String, Progress>> =
        profilePersistentDataSource
            .observeProfiles()
            .transformLatest {
                emitAll(
                    progressPersistenceDataSource
                        .get(it.userId, it.profileId)
                )
            }
}
