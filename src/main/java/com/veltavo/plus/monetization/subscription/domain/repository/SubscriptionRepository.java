/*
 * Suspend contract over PlanCard subscriptions: read one or all, replace one or a list, clear
 * them, and restore purchases. Every method completes through its Continuation with a Kotlin
 * Result, so failures come back as values, and each write reports a Boolean.
 */
package com.veltavo.plus.monetization.subscription.domain.repository;

import com.veltavo.plus.monetization.subscription.domain.models.PlanCard;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface SubscriptionRepository {
    Object clearSubscriptions(Continuation<? super Result<Boolean>> continuation);

    Object getSubscription(Continuation<? super Result<PlanCard>> continuation);

    Object getSubscriptions(Continuation<? super Result<? extends List<PlanCard>>> continuation);

    Object restorePurchases(Continuation<? super Result<Boolean>> continuation);

    Object updateSubscription(PlanCard planCard, Continuation<? super Result<Boolean>> continuation);

    Object updateSubscriptions(List<PlanCard> planCards, Continuation<? super Result<Boolean>> continuation);
}
