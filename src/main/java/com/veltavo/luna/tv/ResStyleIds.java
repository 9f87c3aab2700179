/*
 * Holds one style resource id, set in a static initializer.
 */
package com.veltavo.luna.tv;

public final class ResStyleIds {

    public static final int styleId;

    static {
        styleId = 2132083141;
    }
}
