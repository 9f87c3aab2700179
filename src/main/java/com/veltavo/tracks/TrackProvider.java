/*
 * Bridges track lists and the UI: callers request tracks or the selected track by type and enabled
 * flag, resolving the selected track against an ExoPlayer TrackSelectionArray, and push language
 * choices and the enabled state.
 */
package com.veltavo.tracks;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;

/**
 * Interface thats communicate between List of Track and UI
 */
public interface TrackProvider {

    List<MediaTrack2> getTracks(MediaTrack2.TrackType type, boolean enabled);

    MediaTrack2 getSelectedTrack(MediaTrack2.TrackType trackType, TrackSelectionArray selectionArray, boolean enabled);

    void setLanguage(String language, boolean userSelected);

    void selectLanguage(String language);

    void setEnabled(boolean enabled);

}
