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
     * The int goes with the model; each typed call below takes the same pair.
     */
    void trackChannelImpression(ListChannelModel listChannelModel, int i);

    void trackHeroImpression(HeroModel heroModel, int i);

    /**
     * Plain form taking only a string and a flag.
     */
    void trackImpression(String str, boolean z);

    void trackLinkImpression(ListLinkModel listLinkModel, int i);

    void trackShowImpression(ListShowModel listShowModel, int i);

    void trackTaxonomyImpression(ListTaxonomyModel listTaxonomyModel, int i);

    void trackVideoImpression(ListVideoModel listVideoModel, int i);

    /**
     * Every argument has a default, shown in the helper below.
     */
    void triggerImpressionEvent(String str, Integer num, String str2, String str3, String str4, String str5, InteractionBasePayload.RailType railType, String str6, String str7, AccessType accessType, boolean z, String str8, String str9, String str10);

    public static final class DefaultImpls {
        // Bits of i mark the arguments that take their default value.
        public static void triggerImpressionEvent$default(ImpressionEventTracker impressionEventTracker, String str, Integer num, String str2, String str3, String str4, String str5, InteractionBasePayload.RailType railType, String str6, String str7, AccessType accessType, boolean z, String str8, String str9, String str10, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerImpressionEvent");
            }
            int i2 = i;
            // str5 defaults to "collection", num to 0, access to ACCESSIBLE and z to false; str6,
            // str7 and str10 default to null and other strings to "".
            impressionEventTracker.triggerImpressionEvent((i2 & 1) != 0 ? "" : str, (i2 & 2) != 0 ? Integer.valueOf(0) : num, (i2 & 4) != 0 ? "" : str2, (i2 & 8) != 0 ? "" : str3, (i2 & 16) != 0 ? "" : str4, (i2 & 32) != 0 ? "collection" : str5, (i2 & 64) != 0 ? InteractionBasePayload.RailType.HORIZONTAL_SCROLL : railType, (i2 & 128) != 0 ? null : str6, (i2 & 256) != 0 ? null : str7, (i2 & 512) != 0 ? AccessType.ACCESSIBLE : accessType, (i2 & 1024) != 0 ? false : z, (i2 & 2048) != 0 ? "" : str8, (i2 & 4096) != 0 ? "" : str9, (i2 & 8192) != 0 ? null : str10);
        }
    }
}
