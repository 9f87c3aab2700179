/*
 * Holds a mode string and an array of country strings, read from JSON with unknown keys ignored.
 * getCountries returns the stored array, so writes to it change this object.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class SGeoRestrictions {
    private String[] countries;
    private String mode;

    public final String[] getCountries() {
        return this.countries;
    }

    public final String getMode() {
        return this.mode;
    }

    public final void setCountries(String[] countries) {
        this.countries = countries;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }
}
