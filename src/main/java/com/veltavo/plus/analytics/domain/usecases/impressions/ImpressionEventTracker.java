/*
 * Tracks impressions of channel, hero, link, show, taxonomy and video models at an int position, a
 * network impression with an access flag, and a general triggerImpressionEvent with fourteen
 * fields. The static helper lets callers omit any of those fourteen, choosing defaults from a bit
 * mask before calling the full method.
 */
package com.veltavo.plus.analytics.domain.usecases.impressions;

import com.veltavo.android.events.payloads.base.InteractionBasePayload;
import com.veltavo.android.events.payloads.enums.AccessType;
import com.veltavo.plus.presentation.heroes.models.HeroModel;
import com.veltavo.plus.presentation.list.models.ListChannelModel;
import com.veltavo.plus.presentation.list.models.ListLinkModel;
import com.veltavo.plus.presentation.list.models.ListShowModel;
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel;
import com.veltavo.plus.presentation.video.models.ListVideoModel;

public interface ImpressionEventTracker {
    /**
     * Each per-model method takes one presentation model and a primitive int position, so position
     * can never be null on these paths.
     */
    void trackChannelImpression(ListChannelModel listChannelModel, int position);

    void trackHeroImpression(HeroModel heroModel, int position);

    void trackImpression(String network, boolean accessible);

    void trackLinkImpression(ListLinkModel listLinkModel, int position);

    void trackShowImpression(ListShowModel listShowModel, int position);

    void trackTaxonomyImpression(ListTaxonomyModel listTaxonomyModel, int position);

    void trackVideoImpression(ListVideoModel listVideoModel, int position);

    /**
     * Unlike the per-model methods, position here is a boxed Integer, so it is null whenever a
     * caller passes null explicitly.
     */
    void triggerImpressionEvent(String contentId, Integer position, String locationContainer, String locationName, String targetText, String targetScreen, InteractionBasePayload.RailType railType, String network, String collectionId, AccessType access, boolean personalized, String parentCollectionId, String universalId, String sortOrder);

    public static final class DefaultImpls {
        // Bits of i mark the arguments that take their default value.
        public static void triggerImpressionEvent$default(ImpressionEventTracker impressionEventTracker, String contentId, Integer position, String locationContainer, String locationName, String targetText, String targetScreen, InteractionBasePayload.RailType railType, String network, String collectionId, AccessType access, boolean personalized, String parentCollectionId, String universalId, String sortOrder, int i, Object obj) {
            // Any non-null obj throws UnsupportedOperationException before any default is
            // resolved.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerImpressionEvent");
            }
            // Each of the fourteen arguments has a bit, from 1 for contentId up to 8192 for
            // sortOrder, so a mask of 16383 sends every default; railType defaults to
            // HORIZONTAL_SCROLL. Example: i = 96 (32 + 64) sets targetScreen to "collection" and
            // railType to HORIZONTAL_SCROLL and keeps the caller's other values.
            int i2 = i;
            // targetScreen defaults to "collection", position to 0, access to ACCESSIBLE and
            // personalized to false; network, collectionId and sortOrder to null, other strings to "".
            impressionEventTracker.triggerImpressionEvent((i2 & 1) != 0 ? "" : contentId, (i2 & 2) != 0 ? Integer.valueOf(0) : position, (i2 & 4) != 0 ? "" : locationContainer, (i2 & 8) != 0 ? "" : locationName, (i2 & 16) != 0 ? "" : targetText, (i2 & 32) != 0 ? "collection" : targetScreen, (i2 & 64) != 0 ? InteractionBasePayload.RailType.HORIZONTAL_SCROLL : railType, (i2 & 128) != 0 ? null : network, (i2 & 256) != 0 ? null : collectionId, (i2 & 512) != 0 ? AccessType.ACCESSIBLE : access, (i2 & 1024) != 0 ? false : personalized, (i2 & 2048) != 0 ? "" : parentCollectionId, (i2 & 4096) != 0 ? "" : universalId, (i2 & 8192) != 0 ? null : sortOrder);
        }
    }
}
