/*
 * Lists network failure kinds, each paired with fixed message text. TIMEOUT and TIMED_OUT are
 * separate constants with different wording.
 */
package com.veltavo.plus.downloads.downloader.domain.models;

public enum NetworkErrorType {
    UNABLE_TO_RESOLVE("Unable to resolve"),
    TIMEOUT("Timeout"),
    TIMED_OUT("timed out"),
    FAILED_TO_CONNECT("Failed to connect"),
    UNKNOWN("Unknown");
    
    public final String message;

    private NetworkErrorType(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}
