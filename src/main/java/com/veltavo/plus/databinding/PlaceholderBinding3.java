/*
 * Implements ViewBinding with no fields or factory methods, and getRoot returns null.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding3 implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
