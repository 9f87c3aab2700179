/*
 * Fetches a ProviderResult for a media item and an auth token as a single asynchronous RxJava
 * result.
 */
package com.veltavo.videoplayer.common.providers;

import com.veltavo.videoplayer.common.contentmodel.MediaItem2;

import io.reactivex.Single;

public interface ContentProvider2 {
    Single<ProviderResult> fetch(MediaItem2 mediaItem, String authToken);
}
