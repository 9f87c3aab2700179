/*
 * Suspending data-layer logout call that completes with Unit.
 */
package com.veltavo.plus.logout.data.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LogoutDataSource {
    Object logout(Continuation<? super Unit> continuation);
}
