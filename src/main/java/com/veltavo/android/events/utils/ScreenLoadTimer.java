package com.veltavo.android.events.utils;

/** This class keeps tracks of screen-load specific timestamps */
public final class ScreenLoadTimer {
  /**
   * Zero means never set; isContentLoadTimeStarted and getContentLoadTime test for it.
   */
  private long contentLoadStartTimestamp;
  private long screenPaintStartTimestamp;

  /**
   * Each call overwrites the earlier start, so the measured span restarts.
   */
  public final void setContentLoadStartTimestamp() {
    this.contentLoadStartTimestamp = System.currentTimeMillis();
  }

  public final long getContentLoadStartTimestamp() {
    return contentLoadStartTimestamp;
  }

  public final void setScreenPaintStartTimestamp() {
    this.screenPaintStartTimestamp = System.currentTimeMillis();
  }

  public final long getScreenPaintStartTimestamp() {
    return screenPaintStartTimestamp;
  }

  public final boolean isContentLoadTimeStarted() {
    return contentLoadStartTimestamp != 0;
  }

  /**
   * Elapsed milliseconds since the content load start, or 0 when it was never set.
   */
  public final long getContentLoadTime() {
    return contentLoadStartTimestamp != 0
        ? System.currentTimeMillis() - contentLoadStartTimestamp
        : 0;
  }

  /** Get the elapsed time since the screen paint start timestamp, or 0 if it was never set */
  public final long getScreenPaintTime() {
    return screenPaintStartTimestamp != 0
        ? System.currentTimeMillis() - screenPaintStartTimestamp
        : 0;
  }
}
