/*
 * Enumerates kinds of video, each paired with a string code.
 */
package com.veltavo.plus.cms.video.domain.models;

public enum VideoType {
    UPCOMING("UPCOMING"),
    FULL("FULL"),
    HIGHLIGHT("HIGHLIGHT"),
    EPISODE("EPISODE"),
    CLIP("CLIP"),
    LIVE("LIVE"),
    VOD("VOD"),
    LINEAR("LINEAR"),
    EVENT("EVENT"),
    STANDALONE("STANDALONE"),
    TRAILER("TRAILER"),
    FOLLOW_UP("FOLLOW_UP"),
    LISTING("LISTING"),
    UNKNOWN("UNKNOWN");
    
    /**
     * Each constant's code is spelled exactly like its constant name, so code equals name() for
     * every value.
     */
    public final String code;

    VideoType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
