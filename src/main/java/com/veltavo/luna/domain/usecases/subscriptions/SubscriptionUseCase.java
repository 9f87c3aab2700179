/*
 * Checks subscription status as a Single of Boolean, and resumes a subscription through a
 * suspend-style call that returns a Result.
 */
package com.veltavo.luna.domain.usecases.subscriptions;

import io.reactivex.Single;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SubscriptionUseCase {
    Single<Boolean> isSubscribed();

    Object resumeSubscription(Continuation<? super Result<Unit>> continuation);
}
