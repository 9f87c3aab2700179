/*
 * Suspending store for a boolean consent flag that also reports whether consents are enabled.
 */
package com.veltavo.plus.legacy.consent.domain.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConsentRepository {
    Object saveConsent(boolean consent, Continuation<? super Unit> continuation);

    Object isConsentsEnabled(Continuation<? super Boolean> continuation);
}
