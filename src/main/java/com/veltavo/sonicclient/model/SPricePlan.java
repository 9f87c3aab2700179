/*
 * Holds a "pricePlan" resource: price, currency, billing period, free-trial state and display
 * texts, with a rich-text description taken from the "body" relationship. Numeric and flag
 * attributes use wrapper types, so null means the payload left them out and stays distinct from 0
 * or false. The two nested enums fix the allowed period and trial values, and toString prints a
 * one-line summary for logs.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

@Type("pricePlan")
@JsonIgnoreProperties(ignoreUnknown = true)
public final class SPricePlan extends SBaseObject {
    private String currency;
    /**
     * currencyDecimalPoints is stored beside price exactly as received; this class does no
     * scaling, so price stays the raw Integer and any decimal amount must combine the two.
     */
    private Integer currencyDecimalPoints;
    /**
     * The "body" relationship fills a field called description, so getDescription returns
     * rich-text resources, unlike the String description fields of SPage, SPageItem and SProduct.
     */
    @Relationship("body")
    private List<SBodyRichText> description;
    private String inAppStoreId;
    private String label;
    /**
     * period and userFreeTrialStatus are enums, so under Jackson's default enum handling the JSON
     * text must match a constant name.
     */
    private Period period;
    private Integer postponedDays;
    private Integer price;
    private String provider;
    private Boolean requirePaymentMethod;
    private String secondaryTitle;
    private String title;
    private UserFreeTrialStatus userFreeTrialStatus;

    public enum Period {
        WEEK,
        MONTH,
        YEAR,
        INFINITY
    }

    /**
     * UNKNOWN is an ordinary constant sent in the payload, distinct from a null field, which means
     * the key was absent.
     */
    public enum UserFreeTrialStatus {
        NOT_USED,
        ALREADY_USED,
        NOT_AVAILABLE,
        UNKNOWN
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final Integer getCurrencyDecimalPoints() {
        return this.currencyDecimalPoints;
    }

    public final List<SBodyRichText> getDescription() {
        return this.description;
    }

    public final String getInAppStoreId() {
        return this.inAppStoreId;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Period getPeriod() {
        return this.period;
    }

    public final Integer getPostponedDays() {
        return this.postponedDays;
    }

    public final Integer getPrice() {
        return this.price;
    }

    public final String getProvider() {
        return this.provider;
    }

    public final Boolean getRequirePaymentMethod() {
        return this.requirePaymentMethod;
    }

    public final String getSecondaryTitle() {
        return this.secondaryTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final UserFreeTrialStatus getUserFreeTrialStatus() {
        return this.userFreeTrialStatus;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setCurrencyDecimalPoints(Integer currencyDecimalPoints) {
        this.currencyDecimalPoints = currencyDecimalPoints;
    }

    public final void setDescription(List<SBodyRichText> description) {
        this.description = description;
    }

    public final void setInAppStoreId(String inAppStoreId) {
        this.inAppStoreId = inAppStoreId;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setPeriod(Period period) {
        this.period = period;
    }

    public final void setPostponedDays(Integer postponedDays) {
        this.postponedDays = postponedDays;
    }

    public final void setPrice(Integer price) {
        this.price = price;
    }

    public final void setProvider(String provider) {
        this.provider = provider;
    }

    public final void setRequirePaymentMethod(Boolean requirePaymentMethod) {
        this.requirePaymentMethod = requirePaymentMethod;
    }

    public final void setSecondaryTitle(String secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUserFreeTrialStatus(UserFreeTrialStatus userFreeTrialStatus) {
        this.userFreeTrialStatus = userFreeTrialStatus;
    }

    @Override
    public String toString() {
        // Each printed field is first copied into a local of the same name, and the concatenation
        // below reads those locals.
        String currency = this.currency;
        Integer currencyDecimalPoints = this.currencyDecimalPoints;
        String inAppStoreId = this.inAppStoreId;
        Period period = this.period;
        Integer postponedDays = this.postponedDays;
        Integer price = this.price;
        String provider = this.provider;
        UserFreeTrialStatus userFreeTrialStatus = this.userFreeTrialStatus;
        Boolean requirePaymentMethod = this.requirePaymentMethod;
        String label = this.label;
        String title = this.title;
        String secondaryTitle = this.secondaryTitle;
        // Nulls print as "null" and enums as their constant name, e.g. PricePlan(currency=USD,
        // currencyDecimalPoints=2, inAppStoreId=null, period=MONTH, ...). The description list is
        // not printed, and the prefix reads PricePlan without the S.
        return "PricePlan(currency="
               + currency +
               ", currencyDecimalPoints="
               + currencyDecimalPoints +
               ", inAppStoreId="
               + inAppStoreId +
               ", period="
               + period +
               ", postponedDays="
               + postponedDays +
               ", price="
               + price +
               ", provider="
               + provider +
               ", userFreeTrialStatus="
               + userFreeTrialStatus +
               ", requirePaymentMethod="
               + requirePaymentMethod +
               ", label="
               + label +
               ", title="
               + title +
               ", secondaryTitle="
               + secondaryTitle +
               ")";
    }
}
