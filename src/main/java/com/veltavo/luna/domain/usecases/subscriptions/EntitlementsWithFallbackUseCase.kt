/*
 * Delegates to isSubscribed and swallows an error of any type as false, so callers cannot tell a
 * failed check from a negative one.
 */
package com.veltavo.luna.domain.usecases.subscriptions

import io.reactivex.Single

/**
 * [SubscriptionUseCase] with [false] fallback value on error.
 */
class EntitlementsWithFallbackUseCase(
    private val checkUserEntitlementsUseCase: SubscriptionUseCase
) {

    fun fetchEntitlementsOrFalse(): Single<Boolean> {
        return checkUserEntitlementsUseCase.isSubscribed()
            .onErrorReturnItem(false)
    }

}
