/*
 * Track selection screen that also emits a Boolean stream of enabled-state changes.
 */
package com.veltavo.playerview.tracks;

public interface ToggleableTrackSelectionView extends TrackSelectionScreen {
    io.reactivex.Observable<Boolean> enabledChanges();
}
