/*
 * Callback contract receiving each visibility change as a single boolean.
 */
package com.veltavo.plus.presentation.interfaces;

public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
}
