/*
 * Mutable per-ad flags; CoreManager makes a new one in each initialize, and complete clears
 * started and completed. The fields are public, so they can be read or written directly as well as
 * through the accessors.
 */
package com.brightline.blsdk.BLCore;

/**
 * Holds the started and completed flags for the current ad, and which of its views is open.
 */
public class PlaybackState {

    public boolean started;
    public boolean completed;
    /**
     * Each open view has its own flag, so nothing here stops more than one being true at once.
     */
    public boolean overlayOpen;
    public boolean micrositeOpen;
    public boolean selectorOpen;

    public boolean isStarted() {
        return started;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setVisible(boolean visible) {
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isOverlayOpen() {
        return overlayOpen;
    }

    public boolean isMicrositeOpen() {
        return micrositeOpen;
    }

    public void setOverlayOpen(boolean overlayOpen) {
        this.overlayOpen = overlayOpen;
    }

    public void setMicrositeOpen(boolean micrositeOpen) {
        this.micrositeOpen = micrositeOpen;
    }

    public void setSelectorOpen(boolean selectorOpen) {
        this.selectorOpen = selectorOpen;
    }
}
