/*
 * initialize follows the Kotlin suspend convention, taking a Continuation and returning Object;
 * release is a plain synchronous call.
 */
package com.veltavo.plus.adtech;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AdTechSessionListener {
    Object initialize(Continuation<? super Unit> continuation);

    void release();
}
