/*
 * Pairs a list of channels with the page number they were loaded for. It has no JSON annotations,
 * so values come in through the constructor.
 */
package com.veltavo.sonicclient.model;

import java.util.List;

public final  class SChannelList {
  private List<SChannel> channels;
  private int page;

  public final List<SChannel> getChannels() {
    return channels;
  }

  public final int getPage() {
    return page;
  }

  public final void setChannels(List<SChannel> channels) {
    this.channels = channels;
  }

  public final void setPage(int page) {
    this.page = page;
  }

  public SChannelList(List<SChannel> channels, int page) {
    this.channels = channels;
    this.page = page;
  }
}
