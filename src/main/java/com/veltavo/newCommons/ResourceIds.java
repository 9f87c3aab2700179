/*
 * Holds two fixed integer resource ids, each set once in a static initializer.
 */
package com.veltavo.newCommons;

public final class ResourceIds {
    public static final int RESOURCE_ID_FIRST;
    public static final int RESOURCE_ID_SECOND;
    static {
        RESOURCE_ID_FIRST = 2131034126;
        RESOURCE_ID_SECOND = 2131034128;
    }
}
