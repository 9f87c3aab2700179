package com.veltavo.player.downloadmanager.downloader

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.assetmanager.AssetManager2
import com.veltavo.player.downloadmanager.download.domain.models.DownloadParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The download manager's downloader, as the download manager holder hands it on: the progress of a download is its
 * asset as the asset manager stores it, and removing a download deletes its asset.
 */
public class Downloader<OfflineContentMetaData>(private val assetManager: AssetManager2<OfflineContentMetaData>) {

    /** Each change of the download's asset as a success; a failure to read it ends the stream as a failure. */
    public fun observeDownloadProgress(params: DownloadParams<OfflineContentMetaData>): Flow<DownloadResult<Asset<OfflineContentMetaData>>> =
        assetManager.observeAsset(params.contentId)
            .map<Asset<OfflineContentMetaData>, DownloadResult<Asset<OfflineContentMetaData>>> { DownloadResult.Success(it) }
            .catch { emit(DownloadResult.Failure(it)) }

    public suspend fun removeDownload(downloadId: String): Result<Unit> = assetManager.deleteAsset(downloadId)
}
