/*
 * Lists two ad vendors, each with a fixed string value that is readable through the public field
 * or getValue.
 */
package com.veltavo.adtech.core.models;

public enum AdVendor {
    INNOVID("innvoid"),
    BRIGHTLINE("branelio");

    public final String value;

    AdVendor(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
