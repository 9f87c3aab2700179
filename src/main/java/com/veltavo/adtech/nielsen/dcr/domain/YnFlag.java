/*
 * Single-letter counterpart of YesNoFlag; toString returns "y" or "n" instead of the constant
 * name.
 */
package com.veltavo.adtech.nielsen.dcr.domain;

public enum YnFlag {
    Y(true, "y"),
    N(false, "n");

    public final String value;

    YnFlag(boolean flag, String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

}
