/*
 * Four theme resource ids as static final int constants, which Java inlines at each use and allows
 * in switch labels.
 */
package com.veltavo.plus.sportsschedule.television;

public final class TelevisionThemeIds {
    public static final int dialogThemeRes = 2132018409;
    public static final int overlayThemeRes = 2132018262;
    public static final int primaryThemeRes = 2132017678;
    public static final int secondaryThemeRes = 2132017971;
}
