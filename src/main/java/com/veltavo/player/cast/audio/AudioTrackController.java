package com.veltavo.player.cast.audio;

import com.veltavo.player.cast.data.CastTrack;

import io.reactivex.Observable;

import java.util.List;

/**
 * Controls the Audio for a Cast device.
 */
public interface AudioTrackController {

    /**
     * Select the audio.
     *
     * @param id The id of the audio.
     * @param isEnabled True if the audio is enabled.
     */
    void selectAudio(String id, boolean isEnabled);

    /**
     * Get the Emitter of the audio tracks.
     *
     * @return The Emitter of the audio tracks.
     */
    Observable<List<CastTrack>> getAudioTracks();

    /**
     * Get the emitter of the current audio.
     *
     * @return The emitter of the current audio.
     */
    Observable<CastTrack> getCurrentAudio();
}
