/*
 * Holds a download registry that is assigned after construction, and forwards its downloader and
 * asset manager through getters. It also exposes a readiness flow that starts at false.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.provider

import com.veltavo.player.downloadmanager.DownloadRegistry
import com.veltavo.player.downloadmanager.assetmanager.AssetManager2
import com.veltavo.player.downloadmanager.downloader.Downloader
import com.veltavo.plus.downloads.downloader.data.infrastructure.factory.DownloadDataFactory
import com.veltavo.plus.downloads.downloader.data.models.ContentMetaData
import kotlinx.coroutines.flow.MutableStateFlow

public class DownloadManagerHolder(playbackInfoResolverFactory: DownloadDataFactory) {

    public val ready: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Assign this before reading downloader or assetManager, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var downloadManager: DownloadRegistry<ContentMetaData>

    public val downloader: Downloader<ContentMetaData> get() {
        return downloadManager.downloader
    }

    public val assetManager: AssetManager2<ContentMetaData> get() = downloadManager.assetManager

    /**
     * This is a plain val initialised to false, and nothing in this class changes it.
     */
    public val isDownloadEnabled: Boolean = false
}
