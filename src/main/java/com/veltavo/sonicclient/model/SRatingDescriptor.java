/*
 * Holds a "contentDescriptor" resource: a code, the SContentRatingSystem it belongs to and its
 * images. Its fields and relationship names match SRating exactly, so a change to one shape may
 * need the same change in the other.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

@Type("contentDescriptor")
@JsonIgnoreProperties(ignoreUnknown = true)
public final class SRatingDescriptor extends SBaseObject {
    private String code;
    @Relationship("contentRatingSystem")
    private SContentRatingSystem contentRatingSystem;
    /**
     * Images keep the relationship's order; the list is null when the relationship is absent.
     */
    @Relationship("images")
    private List<SImage> images;

    public final String getCode() {
        return this.code;
    }

    public final SContentRatingSystem getContentRatingSystem() {
        return this.contentRatingSystem;
    }

    public final List<SImage> getImages() {
        return this.images;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setContentRatingSystem(SContentRatingSystem contentRatingSystem) {
        this.contentRatingSystem = contentRatingSystem;
    }

    public final void setImages(List<SImage> images) {
        this.images = images;
    }
}
