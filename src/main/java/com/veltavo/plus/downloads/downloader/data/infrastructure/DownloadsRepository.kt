/*
 * Implements DownloaderRepository on top of the asset manager held by DownloadManagerHolder, with
 * ImageStore handling stored images and two mappers shaping results and errors. resumeDownload and
 * cancelDownload both end in asset deletion: the first clears every asset and image belonging to
 * one profile, and the second removes a single asset by content id. observeDownload turns the
 * manager's nullable asset stream into Option values and converts failures through the error
 * mapper.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure

import arrow.core.None
import arrow.core.Option
import arrow.core.toOption
import com.veltavo.plus.downloads.downloader.data.DownloaderRepository
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.AssetMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadErrorMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerHolder
import com.veltavo.plus.downloads.downloader.data.models.DownloadingAsset
import com.veltavo.plus.downloads.downloader.data.models.ObserveRequestParam
import com.veltavo.plus.image.data.loaders.ImageStore
import com.veltavo.plus.image.data.models.ImageDeleteRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

internal class DownloadsRepository(
    private val downloadManagerProvider: DownloadManagerHolder,
    private val imagePersisterDataSource: ImageStore,
    private val assetMapper: AssetMapper,
    private val downloadsErrorMapper: DownloadErrorMapper
) : DownloaderRepository {

    override suspend fun resumeDownload(profileId: String): Result<Unit> {
        // When downloads are disabled, nothing is touched and success is returned, so callers
        // cannot tell this case apart from a completed cleanup.
        if (!downloadManagerProvider.isDownloadEnabled) {
            return Result.success(Unit)
        }
        return with(downloadManagerProvider.assetManager) {
            getAssets()
                .fold(
                    onSuccess = {
                        // Removes the stored image and the asset of every download of the profile
                        it.asSequence().filter { asset -> asset.contentMetadata.profileId == profileId }
                            .forEach { asset ->
                                imagePersisterDataSource.saveImage(
                                    ImageDeleteRequest(DOWNLOADS_IMAGES, asset.contentId)
                                )
                                // The Result of each deletion is not inspected, so the returned
                                // value depends only on whether getAssets succeeded.
                                deleteAsset(asset.contentId)
                            }
                        Result.success(Unit)
                    },
                    onFailure = { Result.failure(it) }
                )
        }
    }

    override suspend fun cancelDownload(contentId: String): Result<Unit> {
        return downloadManagerProvider.assetManager.deleteAsset(contentId)
    }

    override fun observeDownload(observeRequestParam: ObserveRequestParam): Flow<Option<DownloadingAsset>> = downloadManagerProvider.assetManager.observeAsset(observeRequestParam.contentId)
        .map {
            // A null emission becomes None; otherwise the mapped asset is wrapped with toOption.
            it?.let { asset ->
                assetMapper.map(asset).toOption()
            } ?: None
        }.catch {
            // catch only sees failures from observeAsset and the map step above it. The mapped
            // error is rethrown, so collectors still end with an exception.
            throw downloadsErrorMapper.map(it)
        }

    private companion object {
        private const val DOWNLOADS_IMAGES = "downloadsImages"
    }
}
