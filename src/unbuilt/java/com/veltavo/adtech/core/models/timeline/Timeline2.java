package com.veltavo.adtech.core.models.timeline;

import com.veltavo.adtech.core.models.ads.AdBreak;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Object representing a timeline (cue points/ad breaks) of a stream
 */

public interface Timeline2 {

    /**
     * Cue points of the stream; the empty default returns an empty list, not null.
     */
    List<TimelineEntry> getCues();

    List<AdBreak> getAdBreaks();

    Timeline2.TimelineDefaults Companion = Timeline2.TimelineDefaults.instance;

    /**
     * Holds the shared empty timeline returned by getDefault.
     */
    final class TimelineDefaults {

        public static final Timeline2.TimelineDefaults instance = new Timeline2.TimelineDefaults();

        /**
         * One shared instance with immutable empty lists, so callers can compare against it and
         * must not modify it.
         */
        public static final Timeline2 empty = new Timeline2() {
            public final List<TimelineEntry> cues = CollectionsKt.emptyList();
            public final List<AdBreak> adBreaks = CollectionsKt.emptyList();

            @Override
            public List<TimelineEntry> getCues() {
                return this.cues;
            }

            @Override
            public List<AdBreak> getAdBreaks() {
                return this.adBreaks;
            }
        };

        public final Timeline2 getDefault() {
            return empty;
        }
    }
}
