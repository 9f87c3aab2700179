package com.veltavo.player.downloadmanager.downloader

/**
 * The download manager's downloader, as the download manager holder hands it on; its callers in
 * this version call none of its members.
 */
public class Downloader<OfflineContentMetaData>
