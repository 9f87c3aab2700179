/*
 * Holds one subscription's dates, pause details and status, deserialized as a JSON:API resource of
 * type "subscription". Plain values come from the resource's attributes, while payment method,
 * price plan and product are relationship fields that the JSON:API converter links to other
 * resources. Unknown properties are skipped.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("subscription")
public final class SSubscription extends SBaseObject {
    /**
     * Every Date field stays null when the response omits it, so callers must null-check before
     * comparing dates.
     */
    private Date cancelationDate;
    private Date endDate;
    private Date nextRenewalDate;
    private Date nextRetryDate;
    /**
     * Pause code and reason are free strings, not enums, so any value the server sends is kept as
     * is.
     */
    private String pauseCode;
    private String pauseReason;
    /**
     * These relationship names must match the keys under the resource's relationships block; a
     * relationship absent from the response leaves its field null.
     */
    @Relationship("paymentMethod")
    private SPaymentMethod paymentMethod;
    @Relationship("pricePlan")
    private SPricePlan pricePlan;
    @Relationship("product")
    private SProduct product;
    private Date startDate;
    /**
     * Status is kept as the raw string the server sends, with no enum mapping.
     */
    private String status;

    public final Date getCancelationDate() {
        return this.cancelationDate;
    }

    public final Date getEndDate() {
        return this.endDate;
    }

    public final Date getNextRenewalDate() {
        return this.nextRenewalDate;
    }

    public final Date getNextRetryDate() {
        return this.nextRetryDate;
    }

    public final String getPauseCode() {
        return this.pauseCode;
    }

    public final String getPauseReason() {
        return this.pauseReason;
    }

    public final SPaymentMethod getPaymentMethod() {
        return this.paymentMethod;
    }

    public final SPricePlan getPricePlan() {
        return this.pricePlan;
    }

    public final SProduct getProduct() {
        return this.product;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setCancelationDate(Date cancelationDate) {
        this.cancelationDate = cancelationDate;
    }

    public final void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public final void setNextRenewalDate(Date nextRenewalDate) {
        this.nextRenewalDate = nextRenewalDate;
    }

    public final void setNextRetryDate(Date nextRetryDate) {
        this.nextRetryDate = nextRetryDate;
    }

    public final void setPauseCode(String pauseCode) {
        this.pauseCode = pauseCode;
    }

    public final void setPauseReason(String pauseReason) {
        this.pauseReason = pauseReason;
    }

    public final void setPaymentMethod(SPaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public final void setPricePlan(SPricePlan pricePlan) {
        this.pricePlan = pricePlan;
    }

    public final void setProduct(SProduct product) {
        this.product = product;
    }

    public final void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

}
