/*
 * Holds the attributes of a "partner" resource: a name, a display priority and several URL strings
 * for help, home page and logos. Besides being marked SPolymorph it only stores what the converter
 * reads.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

@Type("partner")
@JsonIgnoreProperties(ignoreUnknown = true)
public final class SPartnerAttributes extends SBaseObject implements SPolymorph {
    /**
     * Starts at -1 rather than Java's default 0, so when the payload omits displayPriority the
     * getter returns -1, and a sent value of 0 stays distinguishable from a missing one.
     */
    private int displayPriority = -1;
    private String helpUrl;
    private String homeUrl;
    private String logoUrl;
    private String name;
    private String transparentLogoUrl;

    public final int getDisplayPriority() {
        return this.displayPriority;
    }

    public final String getHelpUrl() {
        return this.helpUrl;
    }

    public final String getHomeUrl() {
        return this.homeUrl;
    }

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTransparentLogoUrl() {
        return this.transparentLogoUrl;
    }

    public final void setDisplayPriority(int displayPriority) {
        this.displayPriority = displayPriority;
    }

    public final void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public final void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public final void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTransparentLogoUrl(String transparentLogoUrl) {
        this.transparentLogoUrl = transparentLogoUrl;
    }
}
