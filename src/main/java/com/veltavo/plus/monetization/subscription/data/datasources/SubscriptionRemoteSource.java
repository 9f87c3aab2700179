/*
 * Suspending remote contract for subscription plans: list purchasable PlanCards, read the current
 * subscription, check subscription status, purchase one card, restore purchases and verify a list
 * of cards. Each call reports success or failure through a kotlin Result that callers must unwrap
 * before using the value.
 */
package com.veltavo.plus.monetization.subscription.data.datasources;

import com.veltavo.plus.monetization.subscription.domain.models.PlanCard;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface SubscriptionRemoteSource {
    Object getProducts(Continuation<? super Result<? extends List<PlanCard>>> continuation);

    Object getSubscription(Continuation<? super Result<PlanCard>> continuation);

    Object isSubscribed(Continuation<? super Result<Boolean>> continuation);

    Object purchase(PlanCard planCard, Continuation<? super Result<Boolean>> continuation);

    Object restorePurchases(Continuation<? super Result<Boolean>> continuation);

    Object verifyPurchases(List<PlanCard> planCards, Continuation<? super Result<Boolean>> continuation);
}
