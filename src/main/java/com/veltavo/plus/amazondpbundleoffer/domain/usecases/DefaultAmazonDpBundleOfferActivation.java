/*
 * Implements activation as a no-op: execute returns Unit.INSTANCE at once, never suspends and does
 * no other work.
 */
package com.veltavo.plus.amazondpbundleoffer.domain.usecases;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DefaultAmazonDpBundleOfferActivation implements AmazonDpBundleOfferActivation {
    @Override // com.veltavo.plus.domain.SuspendUseCase
    public Object execute(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
