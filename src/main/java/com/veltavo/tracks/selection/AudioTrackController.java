/*
 * Controller contract for the audio track selection UI: callers push the text type, language
 * lists, visibility, enabled state and the track dialog, and observe show and dismiss as Rx
 * streams of Unit that carry no data beyond the signal itself.
 */
package com.veltavo.tracks.selection;

import com.veltavo.playerview.tracks.TrackSelectionDialog;
import com.veltavo.tracks.text.TextTrackType;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

public interface AudioTrackController {

    /**
     * Sets the text track type.
     */
    void setTextType(TextTrackType splitTextTracks);

    /**
     * Set list of languages.
     *
     * @param languages the languages.
     */
    void setLanguages(List<String> languages);

    Observable<Unit> observeShow();

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);

    Observable<Unit> observeDismiss();

    void hide();

    void setAvailableLanguages(List<String> availableLanguages);

    void reset();

    void setTracks(TrackSelectionDialog trackSelectionDialog);


}
