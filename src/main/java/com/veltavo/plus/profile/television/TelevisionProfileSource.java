/*
 * Suspending check that yields a Boolean eligibility result through its continuation.
 */
package com.veltavo.plus.profile.television;

import kotlin.coroutines.Continuation;

public interface TelevisionProfileSource {

    public Object checkEligibility(Continuation<? super Boolean> continuation);

}
