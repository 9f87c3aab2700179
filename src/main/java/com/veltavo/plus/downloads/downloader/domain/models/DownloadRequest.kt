/*
 * Sealed request hierarchy whose only subtype, VideoDownloadRequest, passes its videoId and offset
 * up to the base constructor.
 */
package com.veltavo.plus.downloads.downloader.domain.models

internal sealed class DownloadRequest(videoId: String, offset: Int) {

    class VideoDownloadRequest(
        videoId: String,
        downloadId: String,
        index: Int,
        count: Int,
        offset: Int
    ) : DownloadRequest(videoId, offset)
}
