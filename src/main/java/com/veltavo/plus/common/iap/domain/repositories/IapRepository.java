package com.veltavo.plus.common.iap.domain.repositories;

import kotlin.coroutines.Continuation;

/**
 * IAP repository for various use cases.
 *
 */
public interface IapRepository {
    /**
     * Whether the user has an expired (cancelled) subscription that can be restarted.
     */
    Object hasExpiredSubscription(Continuation<? super Boolean> continuation);
}
