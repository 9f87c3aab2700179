/*
 * Compile-time Android drawable resource IDs, resolved through the usual resource lookups.
 */
package com.veltavo.plus.epg;

public final class EpgDrawableIds {
    public static final int iconDrawable = 2131230971;
    public static final int placeholderDrawable = 2131231565;
}
