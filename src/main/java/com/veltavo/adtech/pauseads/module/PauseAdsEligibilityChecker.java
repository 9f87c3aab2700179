/*
 * Decides asynchronously, as an RxJava Single of Boolean, whether a given DataProvider is
 * eligible.
 */
package com.veltavo.adtech.pauseads.module;

import com.veltavo.adtech.core.models.DataProvider;

import io.reactivex.Single;

public interface PauseAdsEligibilityChecker {

    Single<Boolean> checkEligibility(final DataProvider contentProvider);
}
