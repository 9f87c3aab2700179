package com.veltavo.player.cast.captions;

import com.veltavo.player.cast.data.CastTrack;

import io.reactivex.Observable;

import java.util.List;

/**
 * Controls the captions for a Cast device.
 */
public interface CaptionsController {
    /**
     * Select the captions
     *
     * @param id The id of the captions.
     * @param isEnabled True if the captions are enabled.
     */
    void selectCaptions(String id, boolean isEnabled);

    /**
     * Get the emitter of the captions tracks.
     *
     * @return The emitter of the captions tracks.
     */
    Observable<List<CastTrack>> getCaptionTracks();

    /**
     * Get the emitter of the current captions.
     *
     * @return The emitter of the current captions.
     */
    Observable<CastTrack> getCurrentCaption();
}
