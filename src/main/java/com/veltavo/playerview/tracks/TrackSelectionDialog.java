/*
 * Dialog contract for picking tracks: callers fill it through populateTracks or updateTracks, set
 * each track's enabled and selected state, and listen to apply, cancel and click streams.
 */
package com.veltavo.playerview.tracks;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

public interface TrackSelectionDialog {
    io.reactivex.Observable<Unit> onApplyClicks();

    io.reactivex.Observable<Unit> onCancelClicks();

    void dismiss();

    void populateTracks(List<TrackViewModel> tracks);

    void setTrackEnabled(TrackViewModel trackViewModel, boolean enabled);

    void setTrackSelected(TrackViewModel trackViewModel, boolean selected);

    void show();

    io.reactivex.Observable<TrackViewModel> trackClicks();

    /**
     * Each emission pairs a track with its new selected value.
     */
    io.reactivex.Observable<Pair<TrackViewModel, Boolean>> trackSelectionChanges();

    void updateTracks(List<TrackViewModel> tracks);
}
