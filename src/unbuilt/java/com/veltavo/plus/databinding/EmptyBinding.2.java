package com.veltavo.plus.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * It has no views, and getRoot always returns null, so callers must not treat the result as a
 * view.
 */
public final class EmptyBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
