package com.veltavo.adtech.core.modules.events;

import com.veltavo.adtech.common.Duration;
import com.veltavo.adtech.common.ProgramDateTime;
import com.veltavo.adtech.common.StreamPosition;

/**
 * Snapshot of timing: wall time, durations and stream and content positions.
 */
public interface PlaybackTiming {
    long getTimestamp();
    Duration getDuration();
    StreamPosition getContentPosition();
    StreamPosition getStreamPosition();
    Duration getLatency();

    PlaybackTiming.PlaybackTimingDefaults Companion = PlaybackTiming.PlaybackTimingDefaults.instance;

    final class PlaybackTimingDefaults {

        public static final PlaybackTiming.PlaybackTimingDefaults instance = new PlaybackTiming.PlaybackTimingDefaults();

        /**
         * Shared zero-valued timing used where no real timing exists; all positions and durations
         * are zero.
         */
        public static final PlaybackTiming empty = new PlaybackTiming() {
            public final StreamPosition streamPosition = new StreamPosition(0L, null, 2, null);
            public final StreamPosition contentPosition = new StreamPosition(0L, null, 2, null);
            public final Duration latency = new Duration(0L, null, 2, null);
            public final Duration duration = new Duration(0L, null, 2, null);
            // Timestamp is whatever ProgramDateTime.of returns for zero.
            public final long timestamp = ProgramDateTime.of(0L);

            @Override
            public long getTimestamp() {
                return this.timestamp;
            }

            @Override
            public Duration getDuration() {
                return this.duration;
            }

            @Override
            public StreamPosition getContentPosition() {
                return this.contentPosition;
            }

            @Override
            public StreamPosition getStreamPosition() {
                return this.streamPosition;
            }

            @Override
            public Duration getLatency() {
                return this.latency;
            }
        };

        public final PlaybackTiming getDefault() {
            return empty;
        }
    }
}
