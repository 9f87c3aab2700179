/*
 * Abstract base for a playback result whose streaming section is a list of SStreamInfo entries
 * instead of one object. It has an untyped ssaiInfo and the same exception, reportProgressInterval
 * and userInfo fields as SPlayback. It carries no @Type and cannot be instantiated itself, so a
 * concrete subclass has to be used.
 */
package com.veltavo.sonicclient.model;

import java.util.List;

public abstract class SPlaybackV3 extends SBaseObject {
    private RetrofitException exception;
    private long reportProgressInterval;
    /**
     * ssaiInfo is typed Object, so Jackson fills it with whatever shape the JSON has, such as a
     * Map, a List, a String or a number.
     */
    private Object ssaiInfo;
    /**
     * Each stream entry is a separate SStreamInfo in payload order; the list is null when the key
     * is absent.
     */
    private List<SStreamInfo> streaming;
    private SPlaybackUserInfo userInfo;

    public final RetrofitException getException() {
        return this.exception;
    }

    public final long getReportProgressInterval() {
        return this.reportProgressInterval;
    }

    public final Object getSsaiInfo() {
        return this.ssaiInfo;
    }

    public final List<SStreamInfo> getStreaming() {
        return this.streaming;
    }

    public final SPlaybackUserInfo getUserInfo() {
        return this.userInfo;
    }

    public final void setException(RetrofitException exception) {
        this.exception = exception;
    }

    public final void setReportProgressInterval(long reportProgressInterval) {
        this.reportProgressInterval = reportProgressInterval;
    }

    public final void setSsaiInfo(Object ssaiInfo) {
        this.ssaiInfo = ssaiInfo;
    }

    public final void setStreaming(List<SStreamInfo> streaming) {
        this.streaming = streaming;
    }

    public final void setUserInfo(SPlaybackUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
