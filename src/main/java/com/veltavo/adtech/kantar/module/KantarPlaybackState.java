/*
 * Read-only view of playback: a playing flag, the duration, the stream position, and the playhead
 * and buffered amounts in whole seconds.
 */
package com.veltavo.adtech.kantar.module;

import com.veltavo.adtech.common.Duration;
import com.veltavo.adtech.common.StreamPosition;

public interface KantarPlaybackState {

    boolean isPlaying();

    Duration getDuration();

    StreamPosition getPosition();

    int getPlayheadSeconds();

    int getBufferedSeconds();

}
