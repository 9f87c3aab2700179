/*
 * Enumerates dialog buttons for analytics, each with a display label.
 */
package com.veltavo.plus.analytics.models.payloadTypes;

public enum DialogButtonType {
    LOGIN("Login"),
    CLOSE("Close"),
    TRY_AGAIN("Try Again"),
    /**
     * This label is lowercase, unlike the title-case labels above.
     */
    SUBSCRIPTION("subscription");

    public final String value;

    DialogButtonType(String v) {
        value = v;
    }

    /**
     * Returns the label, so concatenation and logging show the text. Use name() to get the
     * constant name.
     */
    @Override
    public String toString() {
        return value;
    }

    public static DialogButtonType[] getAllValues() {
        return new DialogButtonType[]{
                LOGIN,
                CLOSE,
                TRY_AGAIN,
                SUBSCRIPTION
        };
    }
}
