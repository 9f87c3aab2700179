package com.veltavo.playlist;

import com.veltavo.videoplayer.common.contentmodel.MediaItem;
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiStreamSource;
import com.veltavo.videoplayer.common.providers.ContentProvider;
import com.veltavo.videoplayer.common.providers.ProviderResult;

import io.reactivex.disposables.c;
import io.reactivex.t;

/**
 * Playlist state exposed as Rx streams of the current item and provider results.
 */
public interface PlaylistRepository {
    t<MediaItem> observeCurrentVideo();

    t<ProviderResult> observeState();

    /**
     * The returned disposable stops the load when disposed.
     */
    c playVideo(MediaItem mediaItem, ContentProvider contentProvider, SsaiStreamSource<?> ssaiStreamSource);
}
