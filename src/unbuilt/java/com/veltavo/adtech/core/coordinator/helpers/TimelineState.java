package com.veltavo.adtech.core.coordinator.helpers;

import com.veltavo.adtech.common.StreamPosition;
import com.veltavo.adtech.core.models.ads.AdBreak;
import com.veltavo.adtech.core.models.timeline.Timeline2;
import com.veltavo.adtech.core.models.timeline.TimelineEntry;
import com.veltavo.adtech.core.modules.events.PositionProvider;

import java.util.List;

/**
 * A timeline combined with the player position; cues and ad breaks come from the wrapped timeline.
 */
public interface TimelineState extends Timeline2, PositionProvider {

    Timeline2 getTimeline();

    /**
     * Shared defaults holder, reached the same way as other Companion fields.
     */
    TimelineState.TimelineStateDefaults Companion = TimelineState.TimelineStateDefaults.instance;

    final class TimelineStateDefaults {

        public static final TimelineState.TimelineStateDefaults instance = new TimelineState.TimelineStateDefaults();

        /**
         * Shared placeholder used before any real timeline is known.
         */
        public static final TimelineState empty = new TimelineState() {
            // Never assigned, so getPosition on the empty state always returns null.
            public StreamPosition position;
            public final Timeline2 timeline = Timeline2.Companion.getDefault();
            // Declared after the timeline field because field initializers run in order; moving it
            // above would read a null timeline.
            public final List<TimelineEntry> cues = getTimeline().getCues();
            public final List<AdBreak> adBreaks = getTimeline().getAdBreaks();

            @Override
            public Timeline2 getTimeline() {
                return this.timeline;
            }

            @Override
            public List<TimelineEntry> getCues() {
                return this.cues;
            }

            @Override
            public StreamPosition getPosition() {
                return this.position;
            }

            @Override
            public List<AdBreak> getAdBreaks() {
                return this.adBreaks;
            }
        };

        public final TimelineState getDefault() {
            return empty;
        }
    }
}
