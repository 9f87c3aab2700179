/*
 * Sets out the contract for a per-type track manager: selection and its enabled state live on
 * BehaviorSubjects that callers can both read and push to. initialize starts the observation, and
 * selectTrack changes the choice.
 */
package com.veltavo.tracks

import com.veltavo.videoplayer.common.core.TrackChange
import io.reactivex.Observable

interface TrackManager : TrackLanguageListener {
    fun observeTrackChanges(): Observable<TrackChange<MediaTrack2>>
    fun initialize(autoSelect: Boolean)
    fun setPreferredEnabled(preferred: Boolean)
    fun selectTrack(track: MediaTrack2, enabled: Boolean, isUserSelection: Boolean)

    /**
     * Chooses which source (the local player or a cast session) receives selections and feeds
     * track updates.
     */
    enum class PlaybackMode {
        LOCAL,
        CAST
    }

    /**
     * Does nothing by default. BaseTrackManager does not override it and follows cast state
     * through its own subscriptions.
     */
    fun setCastActive(isCastActive: Boolean) {}
    fun getSelectedTrackSubject(): io.reactivex.subjects.BehaviorSubject<TrackChange<MediaTrack2>>
    fun getAvailableTracksSubject(): io.reactivex.subjects.BehaviorSubject<List<MediaTrack2>>
    fun isEnabled(): io.reactivex.subjects.BehaviorSubject<TrackChange<Boolean>>
}
