/*
 * Implements ViewBinding with no views; getRoot always returns null.
 */
package com.veltavo.plus.databinding;

import android.view.View;

public final class EmptyBinding implements androidx.viewbinding.ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
