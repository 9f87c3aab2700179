/*
 * Compile-time Android color resource IDs. Pass them to resource lookups; they are not color
 * values.
 */
package com.veltavo.plus.epg;

public final class EpgColorIds {
    public static final int accentColor = 2131100470;
    public static final int primaryColor = 2131099859;
    public static final int secondaryColor = 2131100461;
}
