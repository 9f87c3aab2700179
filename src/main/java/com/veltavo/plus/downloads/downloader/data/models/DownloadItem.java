/*
 * Abstract holder of a download's URL, local path and progress as public mutable fields, each with
 * a read-only getter. The nested details subtype adds total and downloaded byte counts in the same
 * style.
 */
package com.veltavo.plus.downloads.downloader.data.models;

public abstract class DownloadItem {
	public String localPath;
	public int progress;
	public String url;

	public final String getUrl() {
		return this.url;
	}

	public final String getLocalPath() {
		return this.localPath;
	}

	public final int getProgress() {
		return this.progress;
	}

	public static final class DownloadItemDetails extends DownloadItem {
		public int totalBytes;
		public int downloadedBytes;

		public final int getTotalBytes() {
			return this.totalBytes;
		}

		public final int getDownloadedBytes() {
			return this.downloadedBytes;
		}
	}
}
