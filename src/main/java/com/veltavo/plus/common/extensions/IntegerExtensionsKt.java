/*
 * Null-safe Integer unboxing: orZero(null) returns 0 and orZero(7) returns 7.
 */
package com.veltavo.plus.common.extensions;

/**
 * Integer extensions.
 *
 */
public final class IntegerExtensionsKt {
    public static final int orZero(Integer integer) {
        if (integer == null) {
            return 0;
        }
        return integer.intValue();
    }
}
