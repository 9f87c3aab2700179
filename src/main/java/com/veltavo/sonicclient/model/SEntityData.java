/*
 * Pairs a type string and a mutability string with a string-to-string data map, read from JSON
 * with unknown keys ignored.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class SEntityData {
    private Map<String, String> data;
    private String mutability;
    private String type;

    /**
     * Returns the stored map itself, so changes a caller makes to it show up in this object. It is
     * null when data was absent.
     */
    public final Map<String, String> getData() {
        return this.data;
    }

    public final String getMutability() {
        return this.mutability;
    }

    public final String getType() {
        return this.type;
    }

    public final void setData(Map<String, String> data) {
        this.data = data;
    }

    public final void setMutability(String mutability) {
        this.mutability = mutability;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
