/*
 * Suspending fetch of a token String, wrapped in a kotlin Result so that failure can be carried.
 */
package com.veltavo.plus.monetization.subscription.data.datasources;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface SubscriptionTokenSource {
    Object fetchToken(Continuation<? super Result<String>> continuation);
}
