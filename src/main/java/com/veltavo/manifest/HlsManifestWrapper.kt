/*
 * Exposes the tag lines of an HLS manifest's media playlist.
 */
package com.veltavo.manifest

import com.google.android.exoplayer2.source.hls.HlsManifest

class HlsManifestWrapper(
    private val hlsManifest: HlsManifest,
) {
    fun getTags(): List<String> {
        return hlsManifest.mediaPlaylist.tags
    }
}
