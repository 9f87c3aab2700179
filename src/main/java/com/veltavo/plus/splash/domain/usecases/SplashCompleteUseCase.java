/*
 * Suspending use case that completes the splash and returns no value.
 */
package com.veltavo.plus.splash.domain.usecases;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SplashCompleteUseCase {
    Object completeSplash(Continuation<? super Unit> continuation);
}
