package com.veltavo.tracks;

import java.util.List;

/**
 * A Callback for handling the User Interaction of the TrackSelectionDialog
 */
public interface TrackSelectionCallback {

    /**
     * Called when a track of the given type is selected.
     *
     * @param type Type of the selected track
     * @param track The selected track
     */
    void onTrackSelected(MediaTrack2.TrackType type, MediaTrack2 track);

    /**
     * Called when the enabled state changes.
     *
     * @param enabled The new enabled state
     */
    void onEnabledChanged(Boolean enabled);

    /**
     * Called when the available languages change.
     *
     * @param isAvailable The languages
     */
    void onLanguagesChanged(List<String> isAvailable);

    /**
     * Looks up a track of the given type in the list; the result may be absent, depending on the
     * implementation.
     */
    MediaTrack2 findTrack(List<? extends MediaTrack2> tracks, MediaTrack2.TrackType type);
}
