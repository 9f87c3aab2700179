/*
 * Maps a CTA variant string to a CtaVariant singleton: the four known tier names map to their
 * matching object, and anything else falls back to Text.
 */
package com.veltavo.plus.monetization.subscription.data.mappers;

import com.veltavo.plus.kotlin.mapper.Mapper;
import com.veltavo.plus.monetization.subscription.domain.models.CtaVariant;

public final class PlanTierMapper implements Mapper<String, CtaVariant> {
    @Override
    public CtaVariant map(String variant) {
        // A switch on a null String throws NullPointerException, so this guard sends null to the
        // Text fallback instead.
        if (variant != null) {
            // Matching is exact and case-sensitive: "Primary" or " primary" matches no case and
            // yields Text.
            switch (variant) {
                case "quaternary":
                    return CtaVariant.Quaternary.INSTANCE;
                case "tertiary":
                    return CtaVariant.Tertiary.INSTANCE;
                case "secondary":
                    return CtaVariant.Secondary.INSTANCE;
                case "primary":
                    return CtaVariant.Primary.INSTANCE;
                default:
                    break;
            }
        }
        // Fallback for null, empty and unknown values, so every input produces a variant.
        return CtaVariant.Text.INSTANCE;
    }
}
