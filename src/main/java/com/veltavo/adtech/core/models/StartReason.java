/*
 * Enumerates four start reasons, each carrying a fixed camel-case string exposed both as a public
 * field and through getValue.
 */
package com.veltavo.adtech.core.models;

public enum StartReason {
    AUTO("auto"),
    CONTINUOUS("continuous"),
    USER_INITIATED("userInitiated"),
    END_CARD("endCard");

    public final String value;

    StartReason(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
