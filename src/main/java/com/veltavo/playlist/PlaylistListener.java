/*
 * Callback that receives the media item when a video is selected.
 */
package com.veltavo.playlist;

import com.veltavo.videoplayer.common.contentmodel.MediaItem2;

public interface PlaylistListener {
    void onVideoSelected(MediaItem2 mediaItem);
}
