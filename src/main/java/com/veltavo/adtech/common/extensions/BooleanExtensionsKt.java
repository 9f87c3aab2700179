package com.veltavo.adtech.common.extensions;

/**
 * Converts boolean to Int:
 * 1 when [this] is true
 * 0 when [this] is false
 */
public final class BooleanExtensionsKt {
    public static final int toInt(boolean value) {
        // True maps to 1, false to 0.
        return value ? 1 : 0;
    }
}
