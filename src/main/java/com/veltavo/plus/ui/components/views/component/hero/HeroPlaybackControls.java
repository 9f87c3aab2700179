/*
 * Playback control contract that reports whether playback is running, pauses it and sets an
 * integer progress; Companion refers to the single Defaults instance.
 */
package com.veltavo.plus.ui.components.views.component.hero;

public interface HeroPlaybackControls {
    public static final Defaults Companion = Defaults.INSTANCE;

    public static final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
    }

    boolean isPlaying();

    void pause();

    void setProgress(int progress);
}
