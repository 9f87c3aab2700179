/*
 * Unboxes a nullable Boolean, treating null as false: null gives false, and TRUE gives true.
 */
package com.veltavo.plus.kotlin.extensions;

public final class BooleanExtensionsKt {
    public static final boolean orFalse(Boolean bool) {
        if (bool == null) {
            return false;
        }
        return bool.booleanValue();
    }
}
