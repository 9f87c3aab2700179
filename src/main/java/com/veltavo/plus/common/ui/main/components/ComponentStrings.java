/*
 * Collects the string resource ids of the shared components as static int constants, so Java and
 * Kotlin code can reach them through this one class instead of through R.
 */
package com.veltavo.plus.common.ui.main.components;

import com.veltavo.discoveryplus.androidtv.R;

/**
 * String resources of the shared Compose components: content descriptions of images, icons, cards
 * and buttons, badge labels and the separators between texts.
 */
public final class ComponentStrings {
    public static final int iconDescription = R.string.component_icon_description;
    public static final int imageDescription = R.string.component_image_description;
    public static final int thumbnailDescription = R.string.component_thumbnail_description;
    public static final int brandingLogoDescription = R.string.component_branding_logo_description;
    public static final int cardLabelDescription = R.string.component_card_label_description;
    public static final int moreDetailsDescription = R.string.component_more_details_description;
    /**
     * The two badge labels, plain and none, are separate ids, so each one can be localised on its
     * own.
     */
    public static final int plainBadgeLabel = R.string.component_plain_badge_label;
    public static final int noBadgeLabel = R.string.component_no_badge_label;
    public static final int playingNow = R.string.component_playing_now;
    public static final int dotSeparator = R.string.component_dot_separator;
    public static final int ratingSeparator = R.string.component_rating_separator;

    /**
     * The constructor is private so the class is never instantiated. It only carries the
     * constants.
     */
    private ComponentStrings() {
    }
}
