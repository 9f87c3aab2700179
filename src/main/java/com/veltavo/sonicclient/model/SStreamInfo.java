/*
 * Describes one playable stream: its URL, delivery type, provider, CDN, protection details and
 * mode. A Jackson mapper fills it and skips unknown JSON properties because of the class
 * annotation.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class SStreamInfo {
    private String cdn;
    /**
     * Primitive, so a missing fallback field reads as false.
     */
    private boolean fallback;
    private SProtection protection;
    private String provider;
    /**
     * Jackson maps enums by constant name by default, so under default settings a mode string
     * other than LIVE, VOD or START_OVER does not map onto this field.
     */
    private SStreamMode streamMode;
    private String type;
    private String url;

    public final String getCdn() {
        return this.cdn;
    }

    public final boolean getFallback() {
        return this.fallback;
    }

    public final SProtection getProtection() {
        return this.protection;
    }

    public final String getProvider() {
        return this.provider;
    }

    public final SStreamMode getStreamMode() {
        return this.streamMode;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public final void setFallback(boolean fallback) {
        this.fallback = fallback;
    }

    public final void setProtection(SProtection protection) {
        this.protection = protection;
    }

    public final void setProvider(String provider) {
        this.provider = provider;
    }

    public final void setStreamMode(SStreamMode streamMode) {
        this.streamMode = streamMode;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

}
