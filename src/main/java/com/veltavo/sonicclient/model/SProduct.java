/*
 * Holds a "product" resource with names, a rich-text body, a campaignsExist flag and the price
 * plans offered under it. The plans come from the "pricePlan" relationship as SPricePlan objects.
 * toString gives a short summary that nests each plan's own summary.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

@Type("product")
@JsonIgnoreProperties(ignoreUnknown = true)
public final class SProduct extends SBaseObject implements SPolymorph {
    private String alias;
    @Relationship("body")
    private List<SBodyRichText> body;
    /**
     * campaignsExist is a Boolean wrapper, so null means the key was absent, which is different
     * from false.
     */
    private Boolean campaignsExist;
    private String description;
    private String name;
    /**
     * The relationship key is the singular "pricePlan" while the field is the list pricePlans; the
     * annotation string is what matches the payload.
     */
    @Relationship("pricePlan")
    private List<SPricePlan> pricePlans;

    public final String getAlias() {
        return this.alias;
    }

    public final List<SBodyRichText> getBody() {
        return this.body;
    }

    public final Boolean getCampaignsExist() {
        return this.campaignsExist;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getName() {
        return this.name;
    }

    public final List<SPricePlan> getPricePlans() {
        return this.pricePlans;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setBody(List<SBodyRichText> body) {
        this.body = body;
    }

    public final void setCampaignsExist(Boolean campaignsExist) {
        this.campaignsExist = campaignsExist;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPricePlans(List<SPricePlan> pricePlans) {
        this.pricePlans = pricePlans;
    }

    @Override
    public String toString() {
        String alias = this.alias;
        String name = this.name;
        Boolean campaignsExist = this.campaignsExist;
        List<SPricePlan> pricePlans = this.pricePlans;
        // pricePlans prints through List.toString, which calls each SPricePlan.toString, so a
        // product with two plans reads SProduct(alias=a, name=n, campaignsExist=true,
        // pricePlans=[PricePlan(...), PricePlan(...)]). A null list prints as null, and body and
        // description are never printed.
        return "SProduct(alias="
               + alias +
               ", name="
               + name +
               ", campaignsExist="
               + campaignsExist +
               ", pricePlans="
               + pricePlans +
               ")";
    }
}
