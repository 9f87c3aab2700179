/*
 * Outcomes of sending logs, separating success from request, connectivity, rate, size,
 * authorization and unknown server or client failures; a helper returns all eight.
 */
package com.veltavo.olof.api;

public enum LaaSResponseCode {
    SUCCESS,
    BAD_REQUEST,
    NO_CONNECTION,
    RATE_LIMITED,
    SIZE_LIMITED,
    UNAUTHORIZED,
    UNKNOWN_SERVER_ERROR,
    UNKNOWN_CLIENT_ERROR;

    public static final LaaSResponseCode[] getAllCodes() {
        return new LaaSResponseCode[] { SUCCESS, BAD_REQUEST, NO_CONNECTION, RATE_LIMITED, SIZE_LIMITED, UNAUTHORIZED, UNKNOWN_SERVER_ERROR, UNKNOWN_CLIENT_ERROR };
    }
}
