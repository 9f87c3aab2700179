/*
 * Describes a range by key, offset and length, all read from JSON as strings with unknown keys
 * ignored.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class SEntityRange {
    private String key;
    /**
     * Kept as a String, not a number, so a caller must parse it. For example, offset "4" and
     * length "3" must be turned into integers before any arithmetic.
     */
    private String length;
    private String offset;

    public final String getKey() {
        return this.key;
    }

    public final String getLength() {
        return this.length;
    }

    public final String getOffset() {
        return this.offset;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setLength(String length) {
        this.length = length;
    }

    public final void setOffset(String offset) {
        this.offset = offset;
    }
}
