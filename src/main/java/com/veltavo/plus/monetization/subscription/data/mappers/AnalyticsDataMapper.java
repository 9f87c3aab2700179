/*
 * Converts an SAnalyticsData into the domain AnalyticsData, replacing a missing source or any
 * missing field with an empty string, so none of the seven resulting strings is null. Each field
 * is read and defaulted on its own, in constructor order.
 */
package com.veltavo.plus.monetization.subscription.data.mappers;

import com.veltavo.plus.kotlin.mapper.Mapper;
import com.veltavo.plus.monetization.subscription.domain.models.AnalyticsData;
import com.veltavo.sonicclient.model.subscription.journey.SAnalyticsData;

public final class AnalyticsDataMapper implements Mapper<SAnalyticsData, AnalyticsData> {
    @Override
    public AnalyticsData map(SAnalyticsData sAnalyticsData) {
        String plan;
        String productId;
        String provider;
        String pricePlanId;
        String period;
        String price;
        String currency;
        // Currency uses this pre-initialised holder instead of the null-branch pattern used for
        // the other fields; the outcome is the same, an empty string when the source or the field
        // is null.
        String rawCurrency = null;
        // A null source sends every field through its null branch, so map(null) yields an
        // AnalyticsData whose seven values are all empty.
        if (sAnalyticsData == null) {
            plan = null;
        } else {
            plan = sAnalyticsData.getPlan();
        }
        // Defaulting is per field: a source with plan "annual" and no productId gives plan
        // "annual" and productId "".
        if (plan == null) {
            plan = "";
        }
        if (sAnalyticsData == null) {
            productId = null;
        } else {
            productId = sAnalyticsData.getProductId();
        }
        if (productId == null) {
            productId = "";
        }
        if (sAnalyticsData == null) {
            provider = null;
        } else {
            provider = sAnalyticsData.getProvider();
        }
        if (provider == null) {
            provider = "";
        }
        if (sAnalyticsData == null) {
            pricePlanId = null;
        } else {
            pricePlanId = sAnalyticsData.getPricePlanId();
        }
        if (pricePlanId == null) {
            pricePlanId = "";
        }
        if (sAnalyticsData == null) {
            period = null;
        } else {
            period = sAnalyticsData.getPeriod();
        }
        if (period == null) {
            period = "";
        }
        if (sAnalyticsData == null) {
            price = null;
        } else {
            price = sAnalyticsData.getPrice();
        }
        if (price == null) {
            price = "";
        }
        if (sAnalyticsData != null) {
            rawCurrency = sAnalyticsData.getCurrency();
        }
        if (rawCurrency != null) {
            currency = rawCurrency;
        } else {
            currency = "";
        }
        // All seven arguments are Strings, so swapping two here would still compile; keep this
        // order aligned with the AnalyticsData constructor.
        return new AnalyticsData(plan, productId, provider, pricePlanId, period, price, currency);
    }
}
