package com.veltavo.luna.data.contentresolver;

import com.veltavo.sonicclient.model.SChannelPlaybackInfo;
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3;
import com.veltavo.sonicclient.model.SVideoPlaybackInfo;
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3;

import io.reactivex.Flowable;

/** Interface for resolving Playback information for a channel or video */
public interface PlaybackResolver {
  /**
   * Get Video playback information
   *
   * @param playbackInfo [SVideoPlaybackInfo] describing the requested video
   * @return A stream containing playback information
   */
  Flowable<SVideoPlaybackResponseV3> getVideoPlayback(SVideoPlaybackInfo playbackInfo);

  /**
   * Channel counterpart of getVideoPlayback, returning a stream of channel playback information.
   */
  Flowable<SChannelPlaybackResponseV3> getChannelPlayback(SChannelPlaybackInfo playbackInfo);
}
