/*
 * Enumerates error codes for analytics, each labelled with readable text that toString returns.
 */
package com.veltavo.plus.analytics.models.payloadTypes;

public enum ErrorCode {

    DEFAULT_ERROR("Default Error Code"),
    CONTENT_NOT_FOUND("Content Not Found"),
    DEVICE_ERROR("Device Connection Error"),
    TECHNICAL_ERROR("Technical Error"),
    VALIDATION_ERROR("Validation Error"),
    INTERNET_CONNECTION_ERROR("Internet Connection Error");

    public final String value;

    ErrorCode(String v) {
        value = v;
    }

    /**
     * Because this returns the label, valueOf(toString()) throws IllegalArgumentException. Use
     * name() to round-trip a constant.
     */
    @Override
    public String toString() {
        return value;
    }

    /**
     * Keep this list in step with the constants above.
     */
    public static ErrorCode[] getAllValues() {
        return new ErrorCode[]{
                DEFAULT_ERROR,
                CONTENT_NOT_FOUND,
                DEVICE_ERROR,
                TECHNICAL_ERROR,
                VALIDATION_ERROR,
                INTERNET_CONNECTION_ERROR
        };
    }
}
