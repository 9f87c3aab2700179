/*
 * Maps a JSON:API resource of type config onto read-only fields and ignores unknown attributes.
 * The config field is read through JsonStringDeserializer instead of Jackson's usual string
 * handling.
 */
package com.veltavo.sonicclient.model;

import com.veltavo.sonicclient.JsonStringDeserializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.github.jasminb.jsonapi.annotations.Type;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("config")
public final class SConfig extends SBaseObject {
    private String alias;
    /**
     * This class declares no setters for any field. revision is an Integer, so it stays null when
     * the key is absent.
     */
    @JsonDeserialize(using = JsonStringDeserializer.class)
    private String config;
    private String name;
    private String published;
    private Integer revision;
    private String state;

    public final String getAlias() {
        return this.alias;
    }

    public final String getConfig() {
        return this.config;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPublished() {
        return this.published;
    }

    public final Integer getRevision() {
        return this.revision;
    }

    public final String getState() {
        return this.state;
    }
}
