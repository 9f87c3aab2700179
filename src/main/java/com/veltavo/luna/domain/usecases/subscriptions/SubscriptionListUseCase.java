/*
 * Loads subscriptions as a Single that emits one list of SubscriptionResult values.
 */
package com.veltavo.luna.domain.usecases.subscriptions;

import com.veltavo.luna.core.models.domain.SubscriptionResult;

import io.reactivex.Single;

import java.util.List;

public interface SubscriptionListUseCase {
    Single<List<SubscriptionResult>> getSubscriptions();
}
