/*
 * Opens onboarding from a Context and LifecycleOwner, wiring in the OnboardingPresentation for
 * events and dismissal and an OnboardingUiHandler for side effects.
 */
package com.veltavo.plus.legacyuseronboarding.main.ui;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.veltavo.plus.legacyuseronboarding.main.presentation.OnboardingPresentation;

public interface OnboardingNavigator {
    void showOnboarding(Context context, LifecycleOwner lifecycleOwner, OnboardingPresentation onboardingPresentation, OnboardingUiHandler onboardingUiHandler);
}
