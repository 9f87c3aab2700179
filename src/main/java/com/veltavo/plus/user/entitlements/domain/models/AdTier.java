/*
 * Three advertising levels, each carrying a lowercase string code exposed through value and
 * getValue.
 */
package com.veltavo.plus.user.entitlements.domain.models;

public enum AdTier {
    AD_FULL("ad_full"),
    AD_LIGHT("ad_light"),
    AD_FREE("ad_free");

    public final String value;

    AdTier(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
