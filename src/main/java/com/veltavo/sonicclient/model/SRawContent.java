/*
 * Holds a "rawContent" resource whose body is one string in content, plus alias, name, state and a
 * published Date. Like SPage it extends SCollectionBase and uses the same alias, name, state and
 * published attributes. This class does no processing of its own.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.Date;

@Type("rawContent")
@JsonIgnoreProperties(ignoreUnknown = true)
public final class SRawContent extends SCollectionBase {
    private String alias;
    /**
     * content stays a single String as received, and any structure inside it is left to the code
     * that reads it.
     */
    private String content;
    private String name;
    private Date published;
    private String state;

    public final String getAlias() {
        return this.alias;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getName() {
        return this.name;
    }

    public final Date getPublished() {
        return this.published;
    }

    public final String getState() {
        return this.state;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPublished(Date published) {
        this.published = published;
    }

    public final void setState(String state) {
        this.state = state;
    }
}
