/*
 * Holds one fixed integer resource id as a compile-time constant.
 */
package com.veltavo.luna;

public final class LunaResourceIds {
    public static final int defaultResourceId = 2131165618;
}
