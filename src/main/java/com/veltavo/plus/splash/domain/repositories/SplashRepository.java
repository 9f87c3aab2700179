/*
 * Suspending splash state store: one call asks whether the splash should show, and the other
 * records that it was shown.
 */
package com.veltavo.plus.splash.domain.repositories;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SplashRepository {

    Object shouldShowSplash(Continuation<? super Result<Boolean>> continuation);
    Object markSplashShown(Continuation<? super Result<Unit>> continuation);
}
