/*
 * Single sink for an error code, a fatality flag, a message and a playback flag.
 */
package com.veltavo.errors;

public interface ErrorReporter {
    void reportError(int code, boolean fatal, String message, boolean isPlaybackError);
}
