/*
 * Supplies media session metadata for a player by passing the stored factory, the fixed content
 * metadata and the player to a static build method. Both references are set once in the
 * constructor and never change, so every call builds from the same content.
 */
package com.veltavo.mediasession;

import android.support.v4.media.MediaMetadataCompat;

import com.veltavo.videoplayer.common.contentmodel.MediaItem2;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

public final class MediaSessionMetadataProvider implements MediaSessionConnector.MediaMetadataProvider {
    public final MediaSessionConnector2 metadataFactory;
    public final MediaItem2.Metadata2 content;

    @Override
    public boolean sameAs(MediaMetadataCompat mediaMetadataCompat, MediaMetadataCompat mediaMetadataCompat2) {
        return com.google.android.exoplayer2.ext.mediasession.a.a(this, mediaMetadataCompat, mediaMetadataCompat2);
    }

    public MediaSessionMetadataProvider(MediaSessionConnector2 metadataFactory, MediaItem2.Metadata2 metadata2) {
        super();
        this.metadataFactory = metadataFactory;
        this.content = metadata2;
    }

    @Override
    public final MediaMetadataCompat getMetadata(Player player) {
        // The stored factory is passed as the first argument to the static builder rather than
        // used as the receiver.
        return MediaSessionConnector2.buildMetadata(metadataFactory, content, player);
    }
}
