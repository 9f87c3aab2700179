/*
 * HTTP error statuses, each holding its numeric code.
 */
package com.veltavo.plus.common.network.models;

public enum HttpErrorCode {
    ERROR_400(400),
    ERROR_401(401),
    ERROR_403(403),
    ERROR_404(404),
    ERROR_409(409),
    ERROR_500(500),
    ERROR_503(503);
    
    public final int code;

    HttpErrorCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The int is appended in decimal, so ERROR_404 prints as "404" rather than its constant
        // name.
        sb.append(this.code);
        return sb.toString();
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Builds a fresh array on each call, listed in declaration order.
     */
    public static final HttpErrorCode[] getAll() {
        return new HttpErrorCode[]{ERROR_400, ERROR_401, ERROR_403, ERROR_404, ERROR_409, ERROR_500, ERROR_503};
    }
}
