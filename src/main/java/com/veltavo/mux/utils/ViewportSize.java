/*
 * Contract that exposes a viewport's width and height as integers.
 */
package com.veltavo.mux.utils;

public interface ViewportSize {
    int getWidth();

    int getHeight();
}
