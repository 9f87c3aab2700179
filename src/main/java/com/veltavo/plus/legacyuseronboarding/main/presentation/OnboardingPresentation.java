package com.veltavo.plus.legacyuseronboarding.main.presentation;

import com.veltavo.plus.legacyuseronboarding.main.presentation.models.LegacyUserOnboardingEvent;

import kotlinx.coroutines.flow.Flow;

public interface OnboardingPresentation {
    void dismiss();

    /**
     * Events are exposed as a cold or hot Kotlin flow, which collectors observe until
     * their scope ends.
     */
    Flow<LegacyUserOnboardingEvent> getStates();
}
