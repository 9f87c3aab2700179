/*
 * Empty interface with no members to implement.
 */
package com.veltavo.plus.downloads.downloader.data;

public interface DownloaderEvents {
}
