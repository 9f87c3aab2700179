/*
 * Playlist data source that exposes the current video and provider results as Observables;
 * playVideo starts loading an item through a content provider and an SSAI stream source and
 * returns a Disposable that can stop that work.
 */
package com.veltavo.playlist;

import com.veltavo.videoplayer.common.contentmodel.MediaItem2;
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiStreamSource;
import com.veltavo.videoplayer.common.providers.ContentProvider2;
import com.veltavo.videoplayer.common.providers.ProviderResult;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public interface PlaylistRepository {
    Observable<MediaItem2> observeCurrentVideo();

    Observable<ProviderResult> observeState();

    Disposable playVideo(MediaItem2 mediaItem, ContentProvider2 contentProvider, SsaiStreamSource<?> ssaiStreamSource);
}
