/*
 * Supplies a billing token string asynchronously through a Kotlin Continuation.
 */
package com.veltavo.plus.store.billing;

import kotlin.coroutines.Continuation;

public interface BillingTokenProvider {
    Object fetchToken(Continuation<? super String> continuation);
}
