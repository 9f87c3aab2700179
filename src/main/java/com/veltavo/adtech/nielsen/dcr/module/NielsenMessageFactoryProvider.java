/*
 * Creates a NielsenMessageFactory bound to a playback state and a pause content duration.
 */
package com.veltavo.adtech.nielsen.dcr.module;

public interface NielsenMessageFactoryProvider {

    NielsenMessageFactory createFactory(NielsenPlaybackState playbackState, final long pauseContentDuration);
}
