/*
 * Holds the three string lists of a "userInfo" resource: features, packages and products. Entries
 * are plain strings with no check, each list keeps the payload's order and duplicates, and a
 * missing key leaves its list null rather than empty. It extends no base class.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

@Type("userInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
public final class SPlaybackUserInfo {
    private List<String> features;
    private List<String> packages;
    private List<String> products;

    public final List<String> getFeatures() {
        return this.features;
    }

    public final List<String> getPackages() {
        return this.packages;
    }

    public final List<String> getProducts() {
        return this.products;
    }

    public final void setFeatures(List<String> features) {
        this.features = features;
    }

    public final void setPackages(List<String> packages) {
        this.packages = packages;
    }

    public final void setProducts(List<String> products) {
        this.products = products;
    }
}
