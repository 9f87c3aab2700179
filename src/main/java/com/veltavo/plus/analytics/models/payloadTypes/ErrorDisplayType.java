/*
 * Enumerates how an error was shown to the user, each with a readable label for analytics.
 */
package com.veltavo.plus.analytics.models.payloadTypes;

public enum ErrorDisplayType {
    FULLSCREEN("Full Screen"),
    NATIVE_MESSAGE_POPUP("Native message pop-up"),
    INLINE("Inline error"),
    TOAST("Toast Message");

    public final String value;

    ErrorDisplayType(String v) {
        value = v;
    }

    /**
     * Returns the label. toString is not overridden and still returns the constant name.
     */
    public final String getValue() {
        return value;
    }

    public static ErrorDisplayType[] getAllValues() {
        return new ErrorDisplayType[]{
                FULLSCREEN,
                NATIVE_MESSAGE_POPUP,
                INLINE,
                TOAST
        };
    }
}
