/*
 * Models a JSON:API videoDownloadInfo resource: day counts for keeping and playing a download, the
 * offered tracks, and protection and streaming settings. Nested static classes mirror the nested
 * JSON objects, and each skips unknown keys. A reader walks from Protection to Scheme to a
 * SchemeItem's licenseUrl, or from Streaming to a StreamingItem's url. Every object reference in
 * this tree is null when its key is absent.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("videoDownloadInfo")
public final class SDownloadInfo extends SBaseObject {
    /**
     * Both day counts are primitive ints, so a missing key leaves 0 rather than null, and a caller
     * cannot tell an absent value from an explicit 0.
     */
    private int daysOnDevice;
    private int daysPlayback;
    /**
     * Each entry pairs a bitrate with a size in megabytes. The setter stores the given list itself
     * and the getter returns it, so caller edits are shared with this object.
     */
    private List<DownloadTrack> downloads;
    private Protection protection;
    private Streaming streaming;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class DownloadTrack {
        private int bitrate;
        /**
         * A double, so fractional sizes such as 12.5 are kept; a missing key leaves 0.0.
         */
        private double sizeMb;

        public final int getBitrate() {
            return this.bitrate;
        }

        public final double getSizeMb() {
            return this.sizeMb;
        }

        public final void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public final void setSizeMb(double sizeMb) {
            this.sizeMb = sizeMb;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Protection {
        /**
         * Both flags are primitive booleans that default to false when absent. Their getters use
         * the get prefix, which Jackson still maps to clearkeyEnabled and drmEnabled.
         */
        private boolean clearkeyEnabled;
        private String drmDeviceId;
        private boolean drmEnabled;
        private String drmToken;
        /**
         * Holds one entry each for clearkey and widevine, and each entry has its own license URL;
         * either entry may be null.
         */
        private Scheme schemes;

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

        public final Scheme getSchemes() {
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

        public final void setSchemes(Scheme schemes) {
            this.schemes = schemes;
        }
    }

    /**
     * Shared shape for both protection schemes: a single license URL string.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class SchemeItem {
        private String licenseUrl;

        public final String getLicenseUrl() {
            return this.licenseUrl;
        }

        public final void setLicenseUrl(String licenseUrl) {
            this.licenseUrl = licenseUrl;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Scheme {
        private SchemeItem clearkey;
        private SchemeItem widevine;

        public final SchemeItem getClearkey() {
            return this.clearkey;
        }

        public final SchemeItem getWidevine() {
            return this.widevine;
        }

        public final void setClearkey(SchemeItem clearkey) {
            this.clearkey = clearkey;
        }

        public final void setWidevine(SchemeItem widevine) {
            this.widevine = widevine;
        }
    }

    /**
     * Shared shape for both streaming formats, DASH and HLS: one URL string.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class StreamingItem {
        private String url;

        public final String getUrl() {
            return this.url;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Either format may be missing, so a caller choosing between them must check dash and hls for
     * null separately.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Streaming {
        private StreamingItem dash;
        private StreamingItem hls;

        public final StreamingItem getDash() {
            return this.dash;
        }

        public final StreamingItem getHls() {
            return this.hls;
        }

        public final void setDash(StreamingItem dash) {
            this.dash = dash;
        }

        public final void setHls(StreamingItem hls) {
            this.hls = hls;
        }
    }

    public final int getDaysOnDevice() {
        return this.daysOnDevice;
    }

    public final int getDaysPlayback() {
        return this.daysPlayback;
    }

    public final List<DownloadTrack> getDownloads() {
        return this.downloads;
    }

    public final Protection getProtection() {
        return this.protection;
    }

    public final Streaming getStreaming() {
        return this.streaming;
    }

    public final void setDaysOnDevice(int daysOnDevice) {
        this.daysOnDevice = daysOnDevice;
    }

    public final void setDaysPlayback(int daysPlayback) {
        this.daysPlayback = daysPlayback;
    }

    public final void setDownloads(List<DownloadTrack> downloads) {
        this.downloads = downloads;
    }

    public final void setProtection(Protection protection) {
        this.protection = protection;
    }

    public final void setStreaming(Streaming streaming) {
        this.streaming = streaming;
    }
}
