/*
 * Pairs each consent category with a fixed string code, which getCode returns for use wherever
 * that category's identifier is needed.
 */
package com.veltavo.plus.legacy.consent;

public enum ConsentCategory {
    ESSENTIAL("C0001"),
    MEASUREMENT_AND_PERFORMANCE("C0002"),
    CONTENT_PERSONALIZATION("C0003"),
    ADVERTISING("C0004"),
    SOCIAL_MEDIA("C0005");

    public final String code;

    ConsentCategory(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
