/*
 * Holds three Boolean flags, each set to false once when the class is initialized and fixed from
 * then on.
 */
package com.veltavo.plus;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FeatureFlags {
    public static final Boolean defaultFlag;
    public static final Boolean secondaryFlag;
    public static final Boolean tertiaryFlag;

    static {
        new AtomicBoolean(false);
        Boolean flag = Boolean.FALSE;
        defaultFlag = flag;
        secondaryFlag = flag;
        tertiaryFlag = flag;
    }
}
