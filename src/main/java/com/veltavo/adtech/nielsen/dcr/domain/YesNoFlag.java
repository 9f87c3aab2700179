/*
 * Two-valued flag whose toString returns the lowercase word "yes" or "no" instead of the constant
 * name.
 */
package com.veltavo.adtech.nielsen.dcr.domain;

public enum YesNoFlag {
    YES(true, "yes"),
    NO(false,"no");

    public final String value;

    YesNoFlag(boolean flag, String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
