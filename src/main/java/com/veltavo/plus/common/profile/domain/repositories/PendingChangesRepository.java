/*
 * Suspending contract to flush pending changes and to report, as a Result of Boolean, whether any
 * exist.
 */
package com.veltavo.plus.common.profile.domain.repositories;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PendingChangesRepository {
    Object flushPendingChanges(Continuation<? super Unit> continuation);

    Object hasPendingChanges(Continuation<? super Result<Boolean>> continuation);
}
