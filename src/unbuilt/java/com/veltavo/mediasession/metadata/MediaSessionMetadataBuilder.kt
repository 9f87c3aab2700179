package com.veltavo.mediasession.metadata

import android.support.v4.media.MediaMetadataCompat
import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.google.android.exoplayer2.Player
import kotlin.math.max
import timber.log.Timber

class MediaSessionMetadataBuilder(
        private val timeConverter: PlaybackTimeConverter,
        private val builderProvider: MetadataBuilderFactory = MetadataBuilderFactory()
) {

    /**
     * Null metadata yields empty strings. Duration is converted to content time and clamped so a
     * negative value becomes 0.
     */
    fun map(metadata: MediaItem2.Metadata2?, player: Player): MediaMetadataCompat = builderProvider.createMetadataBuilder()
            .e(MediaMetadataCompat.METADATA_KEY_TITLE, metadata?.title ?: "")
            .e(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, metadata?.title ?: "")
            .e(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, metadata?.subTitle ?: "")
            .c(MediaMetadataCompat.METADATA_KEY_DURATION,
                    max(timeConverter.convertPosition(player.duration), 0L))
            .a().apply {
                // Logs the values read back from the built metadata.
                Timber.a_4.a("MediaKit- MediaSession metadata updated ${e()}, duration ${f(MediaMetadataCompat.METADATA_KEY_DURATION)}")
            }

}
