/*
 * Maps a JSON:API favorites-list resource. Its favorites relationship is resolved into a list of
 * SPolymorph objects, and unknown attributes are ignored.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("favorites-list")
public final class SFavorites extends SBaseObject {
    /**
     * Filled from the document's relationships section rather than from its attributes.
     */
    @Relationship("favorites")
    private List<SPolymorph> favorites;

    public final List<SPolymorph> getFavorites() {
        return this.favorites;
    }

    public final void setFavorites(List<SPolymorph> favorites) {
        this.favorites = favorites;
    }
}
