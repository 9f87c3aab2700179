package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

/**
 * <p>
 * Represents information about an object in the Sonic node tree.
 * </p><br>
 * <p>
 * The data contains the include response for the related object.
 * </p><br>
 * <p>
 * Each route is a synonym for the same object.
 * </p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("route")
public final class SRoute extends SBaseObject {


    /**
     * Set to true if this is the canonical Route to the resource.
     */
    private boolean canonical;

    /**
     * SPage data, as an include response.
     */
    @Relationship("target")
    private SPage data;


    /**
     * Sonic relative URL.
     */
    private String url;


    /**
     * Returns true if this is the canonical Route to the resource.
     *
     * @return true/false
     */
    public final boolean getCanonical() {
        return canonical;
    }


    /**
     * Returns the {@link SPage} data.
     *
     * @return {@link SPage}
     */
    public final SPage getData() {
        return data;
    }


    /**
     * Returns the Sonic relative URL.
     *
     * @return url.
     */
    public final String getUrl() {
        return url;
    }


    /**
     * Sets if this is the canonical Route to the resource.
     *
     * @param canonical true/false
     */
    public final void setCanonical(boolean canonical) {
        this.canonical = canonical;
    }


    /**
     * Sets {@link SPage}.
     *
     * @param data The page data.
     */
    public final void setData(SPage data) {
        this.data = data;
    }


    /**
     * Sets the relative URL.
     *
     * @param url The relative url.
     */
    public final void setUrl(String url) {
        this.url = url;
    }
}
