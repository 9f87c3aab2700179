/*
 * Describes one filter option with an id, an l10nkey, a parameter and value pair, and a count. It
 * is tagged as the JSON:API type options but does not build on SBaseObject, so it declares its own
 * id field.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("options")
public final class SFilterOptions {
    /**
     * An Integer, so a missing count stays null; callers must check it before unboxing to int.
     */
    private Integer count;
    private String id;
    private String l10nkey;
    private String parameter;
    private String value;

    public final Integer getCount() {
        return this.count;
    }

    public final String getId() {
        return this.id;
    }

    public final String getL10nkey() {
        return this.l10nkey;
    }

    public final String getParameter() {
        return this.parameter;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setL10nkey(String l10nkey) {
        this.l10nkey = l10nkey;
    }

    public final void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
