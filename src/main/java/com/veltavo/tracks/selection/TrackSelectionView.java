package com.veltavo.tracks.selection;

import com.veltavo.playerview.tracks.TrackSelectionScreen;
import com.veltavo.tracks.MediaTrack2;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

/**
 * View side of audio track selection; show and dismiss are exposed as streams so callers subscribe
 * instead of registering listeners.
 */
public interface TrackSelectionView {

    /**
     * Set list of languages available.
     *
     * @param availableLanguages the available languages.
     */
    void setLanguages3(final List<String> availableLanguages);

    void show();

    Observable<Unit> observeShow();

    /**
     * Release all internal references and Listeners.
     */
    void release();

    Observable<Unit> observeDismiss();

    void setEnabled(boolean enabled);

    void setTracks(TrackSelectionScreen trackSelectionDialog);

    /**
     * Emits only audio tracks, so caption selection has to come from a separate source.
     */
    Observable<MediaTrack2.AudioTrack> observeSelectedTrack();
}
