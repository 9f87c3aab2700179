/*
 * Resettable whose reset does nothing, for places that need one with no effect.
 */
package com.veltavo.plus;

import com.veltavo.plus.presentation.utils.Resettable;

public final class NoOpPlayerListener implements Resettable {
    @Override
    public void reset() {
    }
}
