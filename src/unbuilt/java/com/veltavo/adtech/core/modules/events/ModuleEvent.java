package com.veltavo.adtech.core.modules.events;

/**
 * Timed event that also reports the playback location.
 */
public interface ModuleEvent extends TimedEvent {

    PlaybackLocation getPlaybackState();
}
