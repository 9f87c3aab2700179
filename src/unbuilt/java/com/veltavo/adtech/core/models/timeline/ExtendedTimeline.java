package com.veltavo.adtech.core.models.timeline;

import com.veltavo.adtech.core.models.ads.AdBreak;
import com.veltavo.adtech.core.models.ads.Chapter;
import com.veltavo.adtech.core.models.ads.PauseAd;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Extends {@link Timeline2} with an ad pod.
 */
public interface ExtendedTimeline extends Timeline2 {
    PauseAd getAdPod();

    ExtendedTimeline.ExtendedTimelineDefaults Companion = ExtendedTimeline.ExtendedTimelineDefaults.instance;

    /**
     * The instance built in the static block is not stored anywhere, so no default
     * ExtendedTimeline is reachable from here.
     */
    final class ExtendedTimelineDefaults {

        public static final ExtendedTimeline.ExtendedTimelineDefaults instance = new ExtendedTimeline.ExtendedTimelineDefaults();

        static {
            new ExtendedTimeline() {
                public final List<TimelineEntry> cues = CollectionsKt.emptyList();
                public final List<AdBreak> adBreaks = CollectionsKt.emptyList();
                public final List<Chapter> chapters = CollectionsKt.emptyList();

                @Override
                public List<TimelineEntry> getCues() {
                    return this.cues;
                }

                @Override
                public PauseAd getAdPod() {
                    // Delegates to the helper, which always returns null, so this ad pod is always
                    // null.
                    return ExtendedTimelineHelper.resolveAdPod(this);
                }

                @Override
                public List<AdBreak> getAdBreaks() {
                    return this.adBreaks;
                }
            };
        }
    }

    final class ExtendedTimelineHelper {
        /**
         * Always returns null whatever timeline is passed.
         */
        public static PauseAd resolveAdPod(ExtendedTimeline timeline) {
            return null;
        }
    }
}
