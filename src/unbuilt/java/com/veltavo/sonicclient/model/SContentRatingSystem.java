package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.p;
import com.github.jasminb.jsonapi.annotations.g;

/**
 * JSON:API resource of type "contentRatingSystem" carrying only the system name.
 */
@p(ignoreUnknown = true)
@g("contentRatingSystem")
public final class SContentRatingSystem extends SBaseObject {
    private String system;

    public final String getSystem() {
        return this.system;
    }

    public final void setSystem(String system) {
        this.system = system;
    }
}
