package com.brightline.blsdk.BLCore;

/**
 * Holds the started and completed flags for the current ad, and which of its views is open.
 */
public class PlaybackState {

    public boolean started;
    public boolean completed;
    public boolean overlayOpen;
    public boolean micrositeOpen;
    public boolean selectorOpen;

    public boolean isStarted() {
        return started;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * The visibility value is accepted but not stored.
     */
    public void setVisible(boolean b) {
    }

    public void setStarted(boolean b) {
        started = b;
    }

    public void setCompleted(boolean b) {
        completed = b;
    }

    public boolean isOverlayOpen() {
        return overlayOpen;
    }

    public boolean isMicrositeOpen() {
        return micrositeOpen;
    }

    public void setOverlayOpen(boolean b) {
        overlayOpen = b;
    }

    public void setMicrositeOpen(boolean b) {
        micrositeOpen = b;
    }

    public void setSelectorOpen(boolean b) {
        selectorOpen = b;
    }
}
