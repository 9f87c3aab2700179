/*
 * Suspending check that resolves to whether an update is required.
 */
package com.veltavo.plus.forceupdate.domain.repositories;

import kotlin.coroutines.Continuation;

public interface ForceUpdateRepository {
    Object isUpdateRequired(Continuation<? super Boolean> continuation);

}
