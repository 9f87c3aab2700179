package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

/**
 * JSON:API resource of type "realm"; unknown attributes are ignored so new server fields do not
 * break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("realm")
public final class SRealm extends SBaseObject {

    /**
     * The brand associated with the realm.
     */
    private String brand;

    /**
     * Indicates whether the realm should be selected by default, For e.g. during registration.
     */
    private boolean recommended;

    /**
     * Base url for making API requests.
     */
    private String sonicBaseUrl;

    /**
     * Returns the brand associated with the realm.
     *
     * @return The brand associated with the realm.
     */
    public final String getBrand() {
        return brand;
    }

    /**
     * Returns whether the realm should be selected by default, For e.g. during registration.
     *
     * @return True/false
     */
    public final boolean getRecommended() {
        // A primitive boolean, so an absent attribute reads as false rather than null.
        return recommended;
    }

    /**
     * Returns the base url for making API requests.
     *
     * @return The sonic base url.
     */
    public final String getSonicBaseUrl() {
        return sonicBaseUrl;
    }

    /**
     * Sets the brand associated with the realm.
     *
     * @param brand The client brand to set.
     */
    public final void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Sets whether the realm should be selected by default, For e.g. during registration.
     *
     * @param recommended True/false
     */
    public final void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    /**
     * Sets the base url for making API requests.
     *
     * @param sonicBaseUrl The sonic base url.
     */
    public final void setSonicBaseUrl(String sonicBaseUrl) {
        this.sonicBaseUrl = sonicBaseUrl;
    }

}
