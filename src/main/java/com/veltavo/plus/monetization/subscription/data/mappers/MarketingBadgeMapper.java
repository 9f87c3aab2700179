/*
 * Turns an optional SMarketingBadge into an arrow Option of Badge: None when there is no badge,
 * otherwise Some holding the background colour and the rich-text HTML, each defaulting to an empty
 * string when missing.
 */
package com.veltavo.plus.monetization.subscription.data.mappers;

import com.veltavo.plus.kotlin.mapper.Mapper;
import com.veltavo.plus.monetization.subscription.domain.models.Badge;
import com.veltavo.sonicclient.model.SBodyRichText;
import com.veltavo.sonicclient.model.subscription.journey.SMarketingBadge;

public final class MarketingBadgeMapper implements Mapper<SMarketingBadge, arrow.core.Option<? extends Badge>> {
    @Override
    public arrow.core.Option<Badge> map(SMarketingBadge sMarketingBadge) {
        arrow.core.Option<Badge> result;
        String backgroundColor;
        SBodyRichText text;
        String richTextHtml;
        // A null badge leaves result null, and the check below turns that into None, so map never
        // returns null itself.
        if (sMarketingBadge == null) {
            result = null;
        } else {
            String rawBackgroundColor = sMarketingBadge.getBackgroundColor();
            if (rawBackgroundColor == null) {
                backgroundColor = "";
            } else {
                backgroundColor = rawBackgroundColor;
            }
            text = sMarketingBadge.getText();
            // The assignment inside the condition reads the HTML only when text is non-null; a
            // badge whose text and HTML are both present returns here early.
            if (!(text == null || (richTextHtml = text.getRichTextHtml()) == null)) {
                return new arrow.core.Some<>(new Badge(backgroundColor, richTextHtml));
            }
            // Reached when text or its HTML is null: the badge is still emitted with "" as its
            // HTML, so colour "red" with no text gives Some(Badge("red", "")).
            result = new arrow.core.Some<>(new Badge(backgroundColor, ""));
        }
        // Only the null-input path arrives here with result still null.
        if (result == null) {
            result = arrow.core.None.INSTANCE;
        }
        return result;
    }
}
