package com.veltavo.plus.ui.components.presenters;

import androidx.lifecycle.d0;

/**
 * Observer for Integer values whose onChanged does nothing.
 */
public final class IntegerChangeObserver implements d0<Integer> {
    public void onChanged(Integer value) {
    }
}
