/*
 * Screen-level track picker that receives a track list, selects or clears tracks, toggles every
 * track's enabled state at once, and reports clicks, apply and dismiss through Rx streams.
 */
package com.veltavo.playerview.tracks;

import java.util.List;

import kotlin.Unit;

public interface TrackSelectionScreen {
    void clearSelection();

    void dismiss();

    io.reactivex.Observable<Unit> onApplyClicks();

    io.reactivex.Observable<Unit> onDismissClicks();

    void reset();

    void selectTrack(TrackViewModel trackViewModel);

    void setAllTracksEnabled(boolean enabled);

    void setTracks(List<TrackViewModel> tracks);

    void show();

    io.reactivex.Observable<TrackViewModel> trackClicks();
}
