/*
 * Maps a JSON:API package resource with alias, color and name strings and a label visibility flag;
 * unknown attributes are ignored.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("package")
public final class SPackage extends SBaseObject {
    private String alias;
    private String color;
    /**
     * Starts as FALSE, so a missing key reads as FALSE. The setter stores null as given, though,
     * so getLabelVisible can still return null.
     */
    private Boolean labelVisible = Boolean.FALSE;
    private String name;

    public final String getAlias() {
        return this.alias;
    }

    public final String getColor() {
        return this.color;
    }

    public final Boolean getLabelVisible() {
        return this.labelVisible;
    }

    public final String getName() {
        return this.name;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setLabelVisible(Boolean labelVisible) {
        this.labelVisible = labelVisible;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
