/*
 * Holds one integer resource id, set in a static initializer.
 */
package com.veltavo.luna.tv;

public final class ResIntegerIds {

    public static final int integerId;

    static {
        integerId = 2131034114;
    }
}
