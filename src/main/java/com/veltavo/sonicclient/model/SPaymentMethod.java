/*
 * Holds a "paymentMethod" resource as three free-form strings for payment type, provider and
 * status; no enum or check limits their values, and any key missing from the payload leaves its
 * field null.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

@Type("paymentMethod")
@JsonIgnoreProperties(ignoreUnknown = true)
public final class SPaymentMethod extends SBaseObject {
    private String paymentType;
    private String provider;
    private String status;

    public final String getPaymentType() {
        return this.paymentType;
    }

    public final String getProvider() {
        return this.provider;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public final void setProvider(String provider) {
        this.provider = provider;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
