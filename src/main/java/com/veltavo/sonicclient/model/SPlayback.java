/*
 * Holds a "videoPlaybackInfo" resource with what a player needs to start a stream, split into
 * nested objects for stream URLs, DRM protection, markers, user entitlements and viewing history.
 * SSTreaming, SMarkers and SStreamURl are parsed as ordinary JSON objects inside the attributes,
 * not as separate resources. The class is not final, unlike the other concrete models in these
 * files, so it can be subclassed.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

@Type("videoPlaybackInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPlayback extends SBaseObject {
    /**
     * exception sits beside the parsed data, so one SPlayback can carry a result, an error or
     * both; nothing here clears one when the other is set.
     */
    private RetrofitException exception;
    private SMarkers markers;
    private SProtection protection;
    /**
     * reportProgressInterval is a primitive long, so it reads 0 when the payload omits it; this
     * class does not fix its unit.
     */
    private long reportProgressInterval;
    private SSTreaming streaming;
    private SPlaybackUserInfo userInfo;
    private SViewingHistory viewingHistory;

    public final RetrofitException getException() {
        return this.exception;
    }

    public final SMarkers getMarkers() {
        return this.markers;
    }

    public final SProtection getProtection() {
        return this.protection;
    }

    public final long getReportProgressInterval() {
        return this.reportProgressInterval;
    }

    public final SSTreaming getStreaming() {
        return this.streaming;
    }

    public final SPlaybackUserInfo getUserInfo() {
        return this.userInfo;
    }

    public final SViewingHistory getViewingHistory() {
        return this.viewingHistory;
    }

    public final void setException(RetrofitException exception) {
        this.exception = exception;
    }

    public final void setMarkers(SMarkers markers) {
        this.markers = markers;
    }

    public final void setProtection(SProtection protection) {
        this.protection = protection;
    }

    public final void setReportProgressInterval(long reportProgressInterval) {
        this.reportProgressInterval = reportProgressInterval;
    }

    public final void setStreaming(SSTreaming streaming) {
        this.streaming = streaming;
    }

    public final void setUserInfo(SPlaybackUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public final void setViewingHistory(SViewingHistory viewingHistory) {
        this.viewingHistory = viewingHistory;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class SSTreaming {
        /**
         * dash and hls each hold one URL wrapper, and either is null when its key is absent from
         * the streaming object.
         */
        private SStreamURl dash;
        private SStreamURl hls;

        public final SStreamURl getDash() {
            return this.dash;
        }

        public final SStreamURl getHls() {
            return this.hls;
        }

        public final void setDash(SStreamURl dash) {
            this.dash = dash;
        }

        public final void setHls(SStreamURl hls) {
            this.hls = hls;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class SMarkers {
        /**
         * Both getters read this one field, and the only setter is setVideoAboutToEnd, so Jackson
         * writes it from the JSON key videoAboutToEnd; getVideoAboutToEnd and getVideoAboutToEndMs
         * always return the same number.
         */
        private long videoAboutToEndMs;

        public final long getVideoAboutToEnd() {
            return this.videoAboutToEndMs;
        }

        public final long getVideoAboutToEndMs() {
            return this.videoAboutToEndMs;
        }

        public final void setVideoAboutToEnd(long videoAboutToEndMs) {
            this.videoAboutToEndMs = videoAboutToEndMs;
        }
    }

    public static final class SStreamURl {
        /**
         * Each stream format is wrapped in this object, which keeps only the url string.
         */
        private String url;

        public final String getUrl() {
            return this.url;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }
}
