/*
 * Accumulates stream time in milliseconds across pauses. start opens a span at markedTime, and a
 * second start acts as resume. pause adds the open span to totalTime, resume opens a new span, and
 * reset returns to the unstarted state.
 */
package com.veltavo.android.events.utils;

/** This class keeps track of timestamps associated with the presence of a stream */
public final class StreamTimer {

  private boolean isPaused;
  private boolean isStarted;
  private long markedTime = System.currentTimeMillis();
  private long totalTime;

  public final long timeElapsed() {
    if (isPaused || !isStarted) {
      return totalTime;
    }

    // While running, the open span is added to the stored total. For example, totalTime 3000 plus
    // a span opened 2000 ms ago gives 5000.
    return System.currentTimeMillis() - markedTime + totalTime;
  }

  public final void pause() {
    if (isPaused || !isStarted) {
      return;
    }

    isPaused = true;
    totalTime += System.currentTimeMillis() - markedTime;
  }

  public final long resume() {
    if (isPaused) {
      isPaused = false;
      markedTime = System.currentTimeMillis();
    }

    return totalTime;
  }

  public final void start() {
    if (!isStarted) {
      markedTime = System.currentTimeMillis();
      isStarted = true;
    } else {
      resume();
    }
  }

  public final void reset() {
    isPaused = false;
    isStarted = false;
    totalTime = 0;
    markedTime = System.currentTimeMillis();
  }
}
