/*
 * Extends OnboardingPresentation with running a no-argument action in a caller-supplied
 * CoroutineScope, plus a suspending should-show-onboarding check.
 */
package com.veltavo.plus.legacyuseronboarding.main.presentation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public interface OnboardingPresenter extends OnboardingPresentation {
    void launchAction(Function0<Unit> action, CoroutineScope scope);

    Object shouldShowOnboarding(Continuation<? super Boolean> continuation);
}
