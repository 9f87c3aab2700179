/*
 * Describes one overlay by its index and its layout resource id, and derives an OverlayType by
 * comparing that id against the layout ids in PlayerViewIds. Both fields are final ints, so each
 * instance is an immutable value. Equality, hashing and the text form all use only these two
 * fields, so two instances built with the same pair are interchangeable. The type is never stored;
 * each call to getType works it out again.
 */
package com.veltavo.overlay;

import com.veltavo.videoplayer.PlayerViewIds;

/**
 * General class to encapsulate information concerning an overlay.
 */
public final class OverlayInfo {
    /**
     * The index of the overlay
     */
    public final int index;

    public final int getIndex() {
        return this.index;
    }

    /**
     * The resource id of the layout file
     */
    public final int layoutId;

    /**
     * Maps the layout id of an OverlayInfo object to a defined OverlayType
     *
     * @return OverlayType
     */
    public final OverlayType getType() {
        // The checks run in order and the first match wins, so a layout id equal to two constants
        // gets the earlier type.
        int layout = layoutId;
        OverlayType type;
        if (layout == PlayerViewIds.serverSideAdLayout) {
            type = OverlayType.SERVER_SIDE_AD;
        } else if (layout == PlayerViewIds.serverSideAdCastLayout) {
            type = OverlayType.SERVER_SIDE_AD_CAST;
        } else if (layout == PlayerViewIds.playNextLayout) {
            type = OverlayType.PLAY_NEXT;
        } else if (layout == PlayerViewIds.contentRatingLayout) {
            type = OverlayType.CONTENT_RATING;
        } else if (layout == PlayerViewIds.interactiveAdLayout) {
            type = OverlayType.INTERACTIVE_AD;
        } else if (layout == PlayerViewIds.pauseAdLayout) {
            type = OverlayType.PAUSE_AD;
        } else if (layout == PlayerViewIds.skipIntroRecapLayout) {
            type = OverlayType.SKIP_INTRO_RECAP;
        } else {
            // Any layout id that matches none of the known layouts falls back to UNDEFINED instead
            // of failing.
            type = OverlayType.UNDEFINED;
        }

        return type;
    }

    public OverlayInfo(int index, int layoutId) {
        this.index = index;
        this.layoutId = layoutId;
    }

    /**
     * Two instances are equal only when both index and layoutId match, which keeps equals
     * consistent with hashCode.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OverlayInfo)) {
            return false;
        } else {
            OverlayInfo otherInfo = (OverlayInfo)other;
            if (this.index != otherInfo.index) {
                return false;
            } else {
                return this.layoutId == otherInfo.layoutId;
            }
        }
    }

    public int hashCode() {
        // For index 2 and layoutId 10 this gives 2 * 31 + 10 = 72; large values wrap around under
        // int arithmetic.
        return this.index * 31 + this.layoutId;
    }

    public String toString() {
        return "OverlayInfo(index=" + this.index + ", layoutId=" + this.layoutId + ")";
    }

    public static enum OverlayType {
        PLAY_NEXT,
        SERVER_SIDE_AD,
        SERVER_SIDE_AD_CAST,
        CONTENT_RATING,
        INTERACTIVE_AD,
        PAUSE_AD,
        SKIP_INTRO_RECAP,
        UNDEFINED;

    }
}
