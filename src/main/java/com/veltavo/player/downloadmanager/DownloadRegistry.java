package com.veltavo.player.downloadmanager;

import com.veltavo.player.downloadmanager.assetmanager.AssetManager2;
import com.veltavo.player.downloadmanager.downloader.Downloader;

/**
 * The download manager's parts as its holder reads them: the downloader and the asset manager.
 */
public final class DownloadRegistry<OfflineContentMetaData> {
    private final AssetManager2<OfflineContentMetaData> assetManager = new AssetManager2<>();
    private final Downloader<OfflineContentMetaData> downloader = new Downloader<>(assetManager);

    public Downloader<OfflineContentMetaData> getDownloader() {
        return downloader;
    }

    public AssetManager2<OfflineContentMetaData> getAssetManager() {
        return assetManager;
    }
}
