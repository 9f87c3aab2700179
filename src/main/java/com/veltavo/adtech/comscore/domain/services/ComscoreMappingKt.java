/*
 * Maps a stream type, break type and ad type to an ad placement for analytics metadata;
 * mapBreakType only delegates to resolveBreakType. For VOD streams only the break type decides the
 * placement, while for any other stream type only the ad type decides between LIVE and OTHER.
 */
package com.veltavo.adtech.comscore.domain.services;

import com.veltavo.adtech.comscore.domain.models.ComscoreAdMetadata;
import com.veltavo.adtech.core.models.StreamType2;
import com.veltavo.adtech.core.models.ads.AdBreak;
import com.veltavo.adtech.core.models.ads.LinearAd;

import kotlin.NoWhenBranchMatchedException;

public final class ComscoreMappingKt {
    public static final ComscoreAdMetadata.AdPlacement mapBreakType(StreamType2 streamType, AdBreak.AdBreakType breakType, LinearAd.AdType adType) {
        return resolveBreakType(streamType, breakType, adType);
    }

    public static final ComscoreAdMetadata.AdPlacement resolveBreakType(StreamType2 streamType, AdBreak.AdBreakType breakType, LinearAd.AdType adType) {

        ComscoreAdMetadata.AdPlacement placement = null;

        // Compared by reference, so a null streamType fails this check and falls through to the
        // ad-type branch.
        if (streamType == StreamType2.VOD) {

            // Here adType is ignored; a break type other than PREROLL, MIDROLL or POSTROLL leaves
            // placement null, and a null breakType throws NullPointerException from the switch.
            switch (breakType) {
                case PREROLL:
                    placement = ComscoreAdMetadata.AdPlacement.ON_DEMAND_PRE_ROLL;
                    break;
                case MIDROLL:
                    placement = ComscoreAdMetadata.AdPlacement.ON_DEMAND_MID_ROLL;
                    break;
                case POSTROLL:
                    placement = ComscoreAdMetadata.AdPlacement.ON_DEMAND_POST_ROLL;
                    break;
            }
        } else {

            // Here breakType is ignored, so a live preroll ad and a live midroll ad both map to
            // LIVE; an adType other than AD or FILLER throws NoWhenBranchMatchedException.
            switch (adType) {
                case AD:
                    placement = ComscoreAdMetadata.AdPlacement.LIVE;
                    break;
                case FILLER:
                    placement = ComscoreAdMetadata.AdPlacement.OTHER;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return placement;
    }
}
