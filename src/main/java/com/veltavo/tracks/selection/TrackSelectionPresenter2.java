package com.veltavo.tracks.selection;

import com.veltavo.playerview.PlayerViewAttributes;
import com.veltavo.tracks.text.TextTrackType;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

/**
 * Presenter driving track selection, tied to the player's lifecycle through pause, resume and
 * stop3.
 */
public interface TrackSelectionPresenter2 {

    /**
     * Sets the text track type.
     */
    void setTextType(TextTrackType splitTextTracks);

    void setAvailableLanguages(List<String> availableLanguages);

    /**
     * Set list of languages available.
     *
     * @param availableLanguages the available languages.
     */
    void setLanguages(List<String> availableLanguages);

    /**
     * Shows or hides the selection controls without resetting their state.
     */
    void setVisible(boolean visible);

    void reset();

    void show();

    void stop3();

    void hide();

    void pause();

    Observable<Unit> observeShow();

    void resume();

    /**
     * Binds the player view attributes.
     */
    void bindPlayerView(PlayerViewAttributes attributes);
}
