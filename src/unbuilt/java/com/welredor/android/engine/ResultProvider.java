package com.welredor.android.engine;

import io.reactivex.b0;

/**
 * Results are exposed only through observeResults.
 */
public interface ResultProvider {
    b0 observeResults();
}
