/*
 * Extends SPlaybackV3 as a JSON:API "videoPlaybackInfo" resource, adding timeline markers and the
 * viewer's history for the video, with unknown properties skipped. Unlike the other model classes
 * here it is not final, so it can be subclassed.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("videoPlaybackInfo")
public class SVideoPlaybackV3 extends SPlaybackV3 {

    private SMarkers markers;
    /**
     * Null when the response carries no viewing history.
     */
    private SViewingHistory viewingHistory;

    public final SMarkers getMarkers() {
        return this.markers;
    }

    public final SViewingHistory getViewingHistory() {
        return this.viewingHistory;
    }

    public final void setMarkers(SMarkers markers) {
        this.markers = markers;
    }

    public final void setViewingHistory(SViewingHistory viewingHistory) {
        this.viewingHistory = viewingHistory;
    }

    /**
     * Marker positions for ads, the intro, the recap and the near-end point, kept in the unit the
     * server sends.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class SMarkers {
        private List<Long> ads;
        /**
         * Primitive longs default to 0 when a marker is missing, so a zero here cannot be told
         * apart from a marker placed at the very start; the ads list, by contrast, is null when
         * absent.
         */
        private long introEnd;
        private long introStart;
        private long recapEnd;
        private long recapStart;
        private long videoAboutToEnd;

        public final List<Long> getAds() {
            return this.ads;
        }

        public final long getIntroEnd() {
            return this.introEnd;
        }

        public final long getIntroStart() {
            return this.introStart;
        }

        public final long getRecapEnd() {
            return this.recapEnd;
        }

        public final long getRecapStart() {
            return this.recapStart;
        }

        public final long getVideoAboutToEnd() {
            return this.videoAboutToEnd;
        }

        public final void setAds(List<Long> ads) {
            this.ads = ads;
        }

        public final void setIntroEnd(long introEnd) {
            this.introEnd = introEnd;
        }

        public final void setIntroStart(long introStart) {
            this.introStart = introStart;
        }

        public final void setRecapEnd(long recapEnd) {
            this.recapEnd = recapEnd;
        }

        public final void setRecapStart(long recapStart) {
            this.recapStart = recapStart;
        }

        public final void setVideoAboutToEnd(long videoAboutToEnd) {
            this.videoAboutToEnd = videoAboutToEnd;
        }

    }
}
