/*
 * Holds a named style with an offset and length, all kept as strings, so any caller doing position
 * arithmetic must parse them first; unknown JSON properties are skipped.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class SStyle {
    private String length;
    private String offset;
    private String style;

    public final String getLength() {
        return this.length;
    }

    public final String getOffset() {
        return this.offset;
    }

    public final String getStyle() {
        return this.style;
    }

    public final void setLength(String length) {
        this.length = length;
    }

    public final void setOffset(String offset) {
        this.offset = offset;
    }

    public final void setStyle(String style) {
        this.style = style;
    }

}
