/*
 * Pairs SChannelPlaybackV3 playback data with its channel, like SChannelPlaybackResponse but
 * without an error code. It is built through the constructor.
 */
package com.veltavo.sonicclient.model;

public final  class SChannelPlaybackResponseV3 {
  private SChannelPlaybackV3 playback;
  private SChannel channel;

  public final SChannel getChannel() {
    return channel;
  }

  public final SChannelPlaybackV3 getPlayback() {
    return playback;
  }

  public final void setChannel(SChannel sChannel) {
    channel = sChannel;
  }

  public final void setPlayback(SChannelPlaybackV3 sChannelPlaybackV3) {
    playback = sChannelPlaybackV3;
  }

  public SChannelPlaybackResponseV3(SChannelPlaybackV3 playback, SChannel channel) {
    this.playback = playback;
    this.channel = channel;
  }
}
