/*
 * Contract that picks the first RouterEvent from three feature flags, in Kotlin coroutine style
 * with a trailing Continuation.
 */
package com.veltavo.plus.splash.router;

import com.veltavo.plus.splash.router.presentation.events.RouterEvent;

import kotlin.coroutines.Continuation;

public interface SplashRouter {
    Object resolveInitialEvent(boolean areCarouselsEnabled, boolean hasVideoOnDemand, boolean hasHomeLandingPage, Continuation<? super RouterEvent> continuation);
}
