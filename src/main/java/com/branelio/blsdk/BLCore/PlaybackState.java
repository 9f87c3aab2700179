package com.branelio.blsdk.BLCore;

/**
 * Holds the started and completed flags for the current ad.
 */
public class PlaybackState {

    public boolean started;
    public boolean completed;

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
}
