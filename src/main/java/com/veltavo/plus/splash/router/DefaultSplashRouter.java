/*
 * Resolves the splash screen's first routing event by always answering RouterEvent.DefaultRoute,
 * whatever the three flags say, returning it at once without suspending.
 */
package com.veltavo.plus.splash.router;

import com.veltavo.plus.splash.router.presentation.events.RouterEvent;

import kotlin.coroutines.Continuation;

public final class DefaultSplashRouter implements SplashRouter {
    @Override // com.veltavo.plus.splash.router.SplashRouter
    public Object resolveInitialEvent(boolean areCarouselsEnabled, boolean hasVideoOnDemand, boolean hasHomeLandingPage, Continuation<? super RouterEvent> continuation) {
        return RouterEvent.DefaultRoute.INSTANCE;
    }
}
