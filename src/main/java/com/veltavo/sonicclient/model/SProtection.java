/*
 * Holds a playback's DRM settings as a plain nested JSON object with no @Type and no base class:
 * two on/off flags, a device id, a token and a Schemes object. Schemes has one fixed slot per DRM
 * system, and each slot is a Scheme holding a certificate URL and a license URL. Reading one
 * system's URLs therefore means picking its slot first and then calling that Scheme's getters.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class SProtection {
    /**
     * clearkeyEnabled and drmEnabled are primitive booleans, so a missing key reads as false, not
     * null.
     */
    private boolean clearkeyEnabled;
    private String drmDeviceId;
    private boolean drmEnabled;
    private String drmToken;
    private Schemes schemes;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Scheme {
        /**
         * Both URLs are kept as plain strings; either is null when its key is absent.
         */
        private String certificateUrl;
        private String licenseUrl;

        public final String getCertificateUrl() {
            return this.certificateUrl;
        }

        public final String getLicenseUrl() {
            return this.licenseUrl;
        }

        public final void setCertificateUrl(String certificateUrl) {
            this.certificateUrl = certificateUrl;
        }

        public final void setLicenseUrl(String licenseUrl) {
            this.licenseUrl = licenseUrl;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Schemes {
        private Scheme clearkey;
        private Scheme fairplay;
        private Scheme playready;
        private Scheme widevine;

        public final Scheme getClearkey() {
            return this.clearkey;
        }

        public final Scheme getFairplay() {
            return this.fairplay;
        }

        public final Scheme getPlayready() {
            return this.playready;
        }

        public final Scheme getWidevine() {
            return this.widevine;
        }

        public final void setClearkey(Scheme clearkey) {
            this.clearkey = clearkey;
        }

        public final void setFairplay(Scheme fairplay) {
            this.fairplay = fairplay;
        }

        public final void setPlayready(Scheme playready) {
            this.playready = playready;
        }

        public final void setWidevine(Scheme widevine) {
            this.widevine = widevine;
        }
    }

    /**
     * The boolean getters use the get prefix rather than is; Jackson still maps getClearkeyEnabled
     * to the clearkeyEnabled property.
     */
    public final boolean getClearkeyEnabled() {
        return this.clearkeyEnabled;
    }

    public final String getDrmDeviceId() {
        return this.drmDeviceId;
    }

    public final boolean getDrmEnabled() {
        return this.drmEnabled;
    }

    public final String getDrmToken() {
        return this.drmToken;
    }

    public final Schemes getSchemes() {
        return this.schemes;
    }

    public final void setClearkeyEnabled(boolean clearkeyEnabled) {
        this.clearkeyEnabled = clearkeyEnabled;
    }

    public final void setDrmDeviceId(String drmDeviceId) {
        this.drmDeviceId = drmDeviceId;
    }

    public final void setDrmEnabled(boolean drmEnabled) {
        this.drmEnabled = drmEnabled;
    }

    public final void setDrmToken(String drmToken) {
        this.drmToken = drmToken;
    }

    public final void setSchemes(Schemes schemes) {
        this.schemes = schemes;
    }
}
