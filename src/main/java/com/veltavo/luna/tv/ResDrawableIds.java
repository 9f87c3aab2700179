/*
 * Holds one drawable resource id, set in a static initializer.
 */
package com.veltavo.luna.tv;

public final class ResDrawableIds {

    public static final int drawableId;

    static {
        drawableId = 2131231379;
    }
}
