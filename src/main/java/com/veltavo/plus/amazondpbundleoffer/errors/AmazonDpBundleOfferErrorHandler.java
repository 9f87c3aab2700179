/*
 * Decides in a suspend call whether a given Throwable permits a retry, completing with a Boolean.
 */
package com.veltavo.plus.amazondpbundleoffer.errors;

import kotlin.coroutines.Continuation;

public interface AmazonDpBundleOfferErrorHandler {
    Object isRetryable(Throwable throwable, Continuation<? super Boolean> continuation);
}
