/*
 * Maps a JSON:API languageTag resource to a name and a default flag and ignores unknown
 * attributes; toString prints both.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("languageTag")
public final class SLanguageTag extends SBaseObject {
    private boolean isDefault;
    private String name;

    public final String getName() {
        return this.name;
    }

    /**
     * Without this annotation, Jackson would derive the key "default" from the is-prefixed getter.
     * Pinning it keeps the JSON key as isDefault.
     */
    @JsonProperty("isDefault")
    public final boolean isDefault() {
        return this.isDefault;
    }

    public final void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SLanguageTag(name=" + this.name + ",isDefault=" + this.isDefault + ")";
    }
}
