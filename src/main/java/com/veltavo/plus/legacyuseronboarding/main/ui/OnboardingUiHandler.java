/*
 * UI callbacks for onboarding: open a URL, show the onboarding screen for a presentation in a
 * Context, and send a five-string tracking event.
 */
package com.veltavo.plus.legacyuseronboarding.main.ui;

import android.content.Context;

import com.veltavo.plus.legacyuseronboarding.main.presentation.OnboardingPresentation;

public interface OnboardingUiHandler {
    void navigateToUrl(String url);

    void showScreen(Context context, OnboardingPresentation onboardingPresentation);

    void trackEvent(String event, String category, String action, String label, String screenName);
}
