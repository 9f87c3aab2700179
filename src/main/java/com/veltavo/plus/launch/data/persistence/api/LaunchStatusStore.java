/*
 * Reads and writes two launch flags: whether onboarding has been shown and whether the terms have
 * been accepted.
 */
package com.veltavo.plus.launch.data.persistence.api;

public interface LaunchStatusStore {
    boolean isOnboardingShown();
    void setOnboardingShown(boolean isOnboardingShown);
    boolean isTermsAccepted();
    void setTermsAccepted(boolean isTermsAccepted);
}
