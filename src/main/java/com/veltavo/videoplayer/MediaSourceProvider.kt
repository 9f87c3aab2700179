/*
 * Chooses how to build the MediaSource for a MediaItem2. Downloaded DASH items are played from the
 * download Cache with the DRM provider for their stored keyset. Every other media type goes to a
 * new MediaSourceFactory with the item's URI, type and user agent. The cache is only needed on the
 * offline path, which fails if either the cache or the keyset id is null.
 */
package com.veltavo.videoplayer

import android.content.Context
import android.net.Uri
import com.veltavo.drm.DrmSessionProvider2
import com.veltavo.drm.createDashSourceForItem
import com.veltavo.utils.toUri
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

internal class MediaSourceProvider(
    private val drmSessionManager: DrmSessionProvider2,
    private val cache: Cache?
) {

    private fun createOfflineDashSource(uri: Uri, keysetId: ByteArray?): MediaSource {
        // Each requireNotNull throws IllegalArgumentException with its message; after both checks
        // the values are smart-cast to non-null.
        requireNotNull(cache) {
            "DownloadManager and his Cache must not be null"
        }

        requireNotNull(keysetId) {
            "KeysetId must not be null"
        }
        val dashChunkSourceFactory = DashMediaSource.Factory(
            CacheDataSource.Factory()
                .setCache(cache)
        )
        return dashChunkSourceFactory
            .createDashSourceForItem(
                uri,
                drmSessionManager.getDrmSessionManagerProvider(keysetId)
            )
    }

    fun createMediaSource(
        context: Context,
        mediaItem: MediaItem2
    ): MediaSource {
        // mediaType is an Int, so it is compared with the enum entry's value rather than the entry
        // itself.
        return if (mediaItem.mediaType == MediaItem2.MediaType.DASH_DOWNLOAD.value) {
            createOfflineDashSource(mediaItem.toUri(), mediaItem.playerDrm.keysetId)
        } else {
            MediaSourceFactory(
                context,
                mediaItem.toUri(),
                mediaItem.mediaType,
                mediaItem.userAgent ?: "",
                drmSessionManager
            ).buildDefaultMediaSource()
        }
    }
}
