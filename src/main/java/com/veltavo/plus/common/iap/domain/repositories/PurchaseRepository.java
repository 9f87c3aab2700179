package com.veltavo.plus.common.iap.domain.repositories;

import com.veltavo.plus.common.iap.domain.models.PricePlanEntity;
import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Provides functionality for purchasing related actions.
 *
 */
public interface PurchaseRepository {
    /**
     * Retrieves the currently active plan for the user.
     *
     * @param continuation The continuation to resume with.
     * @return The active plan or failure.
     */
    Object getCurrentPlan(Continuation<? super Result<SubscriptionEntity>> continuation);

    /**
     * Has the same signature as getCurrentPlan; which subscription it picks depends on the
     * implementation.
     */
    Object getActivePlan(Continuation<? super Result<SubscriptionEntity>> continuation);

    /**
     * Retrieves the list of pricing plans.
     *
     * @param continuation The continuation to resume with.
     * @return The list of available pricing plans or failure.
     */
    Object getPricePlans(Continuation<? super Result<? extends List<PricePlanEntity>>> continuation);

    /**
     * Retrieves a price plan.
     *
     * @param continuation The continuation to resume with.
     * @return The available pricing plan or failure.
     */
    Object getPurchase(Continuation<? super Result<PricePlanEntity>> continuation);

    /**
     * Retrieves the purchase token for the active subscription.
     *
     * @param continuation The continuation to resume with.
     * @return The token or failure.
     */
    Object getPurchaseToken(Continuation<? super Result<String>> continuation);

    /**
     * Retrieves the list of subscriptions.
     *
     * @param continuation The continuation to resume with.
     * @return The list of subscriptions or failure.
     */
    Object getPurchases(Continuation<? super Result<? extends List<SubscriptionEntity>>> continuation);

    /**
     * Checks whether the user has an active subscription.
     *
     * @param continuation The continuation to resume with.
     * @return Whether an active subscription exists.
     */
    Object hasActiveSubscription(Continuation<? super Boolean> continuation);
}
