/*
 * Static aliases for string resources, so callers use these field names instead of the R.string
 * names.
 */
package com.veltavo.luna;

/**
 * String resource ids of the SDK's screens.
 */
public final class StringIds {
    public static final int debug_server_error = R.string.debug_server_error;
    /**
     * Renamed: points at luna_error_message_format.
     */
    public static final int errorMessageFormat = R.string.luna_error_message_format;
    public static final int language_changed_dialog_message = R.string.language_changed_dialog_message;
    public static final int language_changed_dialog_negative = R.string.language_changed_dialog_negative;
    public static final int language_changed_dialog_positive = R.string.language_changed_dialog_positive;
    public static final int luna_arkose_fragment_tag = R.string.luna_arkose_fragment_tag;

    /**
     * Not instantiable; only the fields are used.
     */
    private StringIds() {
    }
}
