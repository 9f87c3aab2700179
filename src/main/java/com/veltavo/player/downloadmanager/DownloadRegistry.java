package com.veltavo.player.downloadmanager;

/**
 * The type parameter is unused because the class has no members.
 */
public final class DownloadRegistry<OfflineContentMetaData> {
}
