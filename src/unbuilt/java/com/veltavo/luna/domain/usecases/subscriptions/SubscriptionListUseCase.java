package com.veltavo.luna.domain.usecases.subscriptions;

import com.veltavo.luna.core.models.domain.SubscriptionResult;

import io.reactivex.c0;

import java.util.List;

/**
 * Emits the whole subscription list as one value.
 */
public interface SubscriptionListUseCase {
    c0<List<SubscriptionResult>> getSubscriptions();
}
