package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.p;
import com.fasterxml.jackson.annotation.w;
import com.github.jasminb.jsonapi.annotations.g;

/**
 * JSON:API resource "languageTag".
 */
@p(ignoreUnknown = true)
@g("languageTag")
public final class SLanguageTag extends SBaseObject {
    /**
     * A primitive, so it reads false when absent.
     */
    private boolean isDefault;
    private String name;

    public final String getName() {
        return this.name;
    }

    /**
     * Named explicitly as "isDefault" so Jackson does not strip the is prefix and map it to
     * "default".
     */
    @w("isDefault")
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
