/*
 * Maps optional item metadata and the live player into the MediaMetadataCompat that the session
 * publishes. Title and display title both use the title, and the subtitle is the display subtitle.
 * A null metadata object or a null field becomes an empty string. The duration is the player's
 * duration passed through the time converter, and any negative result is published as 0.
 */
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

    fun map(metadata: MediaItem2.Metadata2?, player: Player): MediaMetadataCompat = builderProvider.createMetadataBuilder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, metadata?.title ?: "")
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, metadata?.title ?: "")
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, metadata?.subTitle ?: "")
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                    max(timeConverter.convertPosition(player.duration), 0L))
            .build().apply {
                // Logs the built description and the duration it stored, read back from the
                // finished object.
                Timber.d("MediaKit- MediaSession metadata updated ${getDescription()}, duration ${getLong(MediaMetadataCompat.METADATA_KEY_DURATION)}")
            }

}
