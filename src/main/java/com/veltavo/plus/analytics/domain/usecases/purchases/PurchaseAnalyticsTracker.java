/*
 * Defines how purchase analytics are reported: price plans or plan cards, one or a list at a time,
 * each paired with a payload action type, plus a direct trigger that takes a payload product and a
 * currency. The nested DefaultImpls helper lets a caller leave out the currency by passing a bit
 * mask. In that case triggerPurchaseEvent receives the fixed string IAP.
 */
package com.veltavo.plus.analytics.domain.usecases.purchases;

import com.veltavo.android.events.payloads.PurchasePayload;
import com.veltavo.plus.common.iap.domain.models.PricePlanEntity;
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard;

import java.util.List;

public interface PurchaseAnalyticsTracker {
    void trackProductEvent(PricePlanEntity product, PurchasePayload.ActionType event);

    void trackProductsEvent(List<PricePlanEntity> products, PurchasePayload.ActionType event);

    void trackSubscriptionEvent(PlanCard product, PurchasePayload.ActionType event);

    void trackSubscriptionPlansEvent(List<PlanCard> product, PurchasePayload.ActionType event);

    void triggerPurchaseEvent(PurchasePayload.ActionType actionType, PurchasePayload.Product product, String currency);

    final class DefaultImpls {
        /**
         * Calls {@link PurchaseAnalyticsTracker#triggerPurchaseEvent} with "IAP" as the default third argument when
         * bit 4 of the mask is set.
         */
        public static void triggerPurchaseEvent$default(PurchaseAnalyticsTracker tracker,
                PurchasePayload.ActionType actionType, PurchasePayload.Product product, String currency, int mask,
                Object marker) {
            // A non-null marker throws before the tracker is touched, so no event is sent.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerPurchaseEvent");
            }
            // Only bit 4 is tested. Mask 5 still yields IAP, mask 3 forwards the caller's currency
            // unchanged, and actionType and product are forwarded as given whatever the mask.
            tracker.triggerPurchaseEvent(actionType, product, (mask & 4) != 0 ? "IAP" : currency);
        }
    }
}
