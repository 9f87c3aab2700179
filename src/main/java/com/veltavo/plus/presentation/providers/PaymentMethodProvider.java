/*
 * Contract exposing a PaymentMethod and converting a SubscriptionEntity into the presentation
 * SubscriptionState.
 */
package com.veltavo.plus.presentation.providers;

import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity;
import com.veltavo.plus.presentation.models.PaymentMethod;
import com.veltavo.plus.presentation.models.SubscriptionState;

public interface PaymentMethodProvider {
    PaymentMethod getPaymentMethod();

    SubscriptionState mapPurchase(SubscriptionEntity subscriptionEntity);
}
