package com.veltavo.adtech.pauseads.module;

import com.veltavo.adtech.core.models.DataProvider;

import io.reactivex.c0;

/**
 * Async yes/no on whether pause ads apply for this provider.
 */
public interface PauseAdsEligibilityChecker {

    c0<Boolean> checkEligibility(final DataProvider contentProvider);
}
