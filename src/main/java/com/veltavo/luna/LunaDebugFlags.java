/*
 * One static boolean switch, false by default, that is read and written through static accessors.
 */
package com.veltavo.luna;

public final class LunaDebugFlags {
    public static boolean enabled;

    public static final void setEnabled(boolean flag) {
        enabled = flag;
    }

    public static final boolean isEnabled() {
        return enabled;
    }
}
