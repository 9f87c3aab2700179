/*
 * Lifecycle contract for a debug overlay tracker, with start and release.
 */
package com.veltavo.debugoverlay.tracking;

public interface DebugOverlayTracker {
    void release();

    void start();
}
