/*
 * Holds one theme resource id, set in a static initializer.
 */
package com.veltavo.luna.tv;

public final class ResThemeIds {

    public static final int themeId;

    static {
        themeId = 2132213779;
    }
}
