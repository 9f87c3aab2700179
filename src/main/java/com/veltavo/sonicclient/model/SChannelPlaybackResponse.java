/*
 * Bundles the result of a channel playback request: the playback data, the channel and an integer
 * error code. It has no JSON annotations, so values come in through the constructor or the
 * setters.
 */
package com.veltavo.sonicclient.model;

public final  class SChannelPlaybackResponse {
  private SPlayback playback;
  private SChannel channel;
  /**
   * Primitive int, so it cannot be null; it holds whatever code the constructor or setter was
   * given.
   */
  private int errorCode;

  public final SChannel getChannel() {
    return channel;
  }

  public final int getErrorCode() {
    return errorCode;
  }

  public final SPlayback getPlayback() {
    return playback;
  }

  public final void setChannel(SChannel sChannel) {
    channel = sChannel;
  }

  public final void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public final void setPlayback(SPlayback sPlayback) {
    playback = sPlayback;
  }

  public SChannelPlaybackResponse(SPlayback playback, SChannel channel, int errorCode) {
    this.playback = playback;
    this.channel = channel;
    this.errorCode = errorCode;
  }
}
