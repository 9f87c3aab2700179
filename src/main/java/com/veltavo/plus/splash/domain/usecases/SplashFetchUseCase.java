/*
 * Suspending use case that fetches splash data and reports only success or failure through a
 * Result.
 */
package com.veltavo.plus.splash.domain.usecases;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SplashFetchUseCase {

    public Object fetchSplashData(Continuation<? super Result<Unit>> continuation);
}
