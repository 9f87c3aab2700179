/*
 * Implements ViewBinding with no fields and a getRoot that returns null.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
