/*
 * Suspending use case that answers whether to show the splash, wrapped in a Result.
 */
package com.veltavo.plus.splash.domain.usecases;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface ShouldShowSplashUseCase {

    public Object shouldShowSplash(Continuation<? super Result<Boolean>> continuation);
}
