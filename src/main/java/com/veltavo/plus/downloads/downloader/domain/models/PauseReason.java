/*
 * Lists why a download may be paused, each with fixed text. DO_NOT_PAUSE is the one constant
 * meaning that no pause applies, and its text says all requirements are met.
 */
package com.veltavo.plus.downloads.downloader.domain.models;

public enum PauseReason {
    WAITING_FOR_WIFI("Waiting For Wifi"),
    WAITING_FOR_NETWORK("Waiting For Network"),
    USER_PAUSE("Paused by User"),
    INSUFFICIENT_SPACE("Insufficient Space"),
    UNKNOWN("Unknown"),
    DO_NOT_PAUSE("all requirements met");
    
    public final String message;

    private PauseReason(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}
