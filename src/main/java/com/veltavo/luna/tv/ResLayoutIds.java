/*
 * Holds one layout resource id, set in a static initializer.
 */
package com.veltavo.luna.tv;

public final class ResLayoutIds {
    public static final int layoutId;

    static {
        layoutId = 2131492995;
    }
}
