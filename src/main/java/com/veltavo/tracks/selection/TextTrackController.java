/*
 * Controller contract for the text track selection UI: it receives the subtitle or caption type
 * and available languages, takes primary and secondary track screens through onTracksChanged, and
 * reports chosen caption tracks plus show and dismiss signals as Rx streams; release ends its use.
 */
package com.veltavo.tracks.selection;

import com.veltavo.playerview.tracks.TrackSelectionScreen;
import com.veltavo.tracks.MediaTrack2;
import com.veltavo.tracks.text.TextTrackType;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

public interface TextTrackController {

    /**
     * Sets the text track type.
     */
    void setTextType(TextTrackType splitTextTracks);

    /**
     * Set list of languages available.
     *
     * @param availableLanguages the available languages.
     */
    void setLanguages4(List<String> availableLanguages);

    Observable<MediaTrack2.CaptionTrack> observeSelectedTrack();

    void setEnabled(boolean enabled);

    Observable<Unit> observeShow();

    void onTracksChanged(TrackSelectionScreen primaryScreen, TrackSelectionScreen secondaryScreen);

    Observable<Unit> observeDismiss();

    void hide();

    void setVisible(boolean visible);

    void release();
}
