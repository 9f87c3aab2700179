/*
 * Maps a JSON:API contentRatingSystem resource to one string field, system, on top of SBaseObject;
 * unknown attributes are ignored when reading.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("contentRatingSystem")
public final class SContentRatingSystem extends SBaseObject {
    private String system;

    public final String getSystem() {
        return this.system;
    }

    public final void setSystem(String system) {
        this.system = system;
    }
}
