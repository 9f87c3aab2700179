/*
 * Declares one suspend flush operation that completes with Unit.
 */
package com.veltavo.plus.analytics.repositories;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventFlusher {
    Object flush(Continuation<? super Unit> continuation);
}
