/*
 * Enumerates social providers, each with the lowercase string reported for it.
 */
package com.veltavo.plus.analytics.models.payloadTypes;

public enum SocialProvider {
    FACEBOOK("facebook"),
    GOOGLE("google");

    public final String value;

    SocialProvider(String v) {
        value = v;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Returns a new two-element array on every call, so changes a caller makes to it do not affect
     * later calls.
     */
    public static SocialProvider[] getAllValues() {
        return new SocialProvider[]{
                FACEBOOK,
                GOOGLE
        };
    }
}
