/*
 * Receives a show event with a boolean and an optional Bundle query; DefaultImpls fills in default
 * values for omitted arguments and rejects a non-null handler.
 */
package com.veltavo.luna.lifecycle.infrastructure.api;

import android.os.Bundle;

public interface LifecycleShowListener {

    public void onShow(boolean now, Bundle query);

    final class DefaultImpls {
        // Bits set in mask select the parameters that take their default values.
        public static void onShow$default(LifecycleShowListener listener, boolean now, Bundle query, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onShow");
            }
            // Mask bit 1 swaps now for false and bit 2 swaps query for null, so mask 3 calls
            // onShow(false, null).
            listener.onShow((mask & 1) != 0 ? false : now, (mask & 2) != 0 ? null : query);
        }
    }

}
