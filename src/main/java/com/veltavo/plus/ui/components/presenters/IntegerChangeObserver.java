/*
 * Observer of Integer values whose onChanged callback does nothing.
 */
package com.veltavo.plus.ui.components.presenters;

import androidx.lifecycle.Observer;

public final class IntegerChangeObserver implements Observer<Integer> {
    public void onChanged(Integer value) {
    }
}
