/*
 * Supplies, through observeResults, the RxJava Scheduler that an implementer exposes.
 */
package com.permutive.android.engine;

import io.reactivex.Scheduler;

public interface ResultProvider {
    Scheduler observeResults();
}
