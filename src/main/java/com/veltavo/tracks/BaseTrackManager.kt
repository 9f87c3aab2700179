/*
 * Keeps one kind of media track (audio or captions) chosen and published, for playback on the
 * local ExoPlayer or on a cast session. initialize subscribes either to the ExoPlayer streams or
 * to the cast streams, and each update is turned into MediaTrack2 values on shared
 * BehaviorSubjects. Any non-empty list of available tracks makes the track selector pick a track,
 * which goes through selectTrack and then to the subclass's local or cast apply method. Cast
 * buffering events switch the subscriptions to cast and cast error events switch them back to
 * local. Only one mode's subscriptions are live at a time.
 */
package com.veltavo.tracks

import com.veltavo.cast.CastController
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.utils.addTo
import com.veltavo.utils.emitIfChanged
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.common.core.TrackChange
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

abstract class BaseTrackManager constructor(
    private val type: MediaTrack2.TrackType,
    private val castManager: CastController,
    private val trackSelector: TrackSelectionCallback,
    private val trackSelectorWrapper: TrackProvider,
    private val trackHelper: TrackHelper,
) : TrackManager {

    /**
     * Guards initialize against running twice; release sets it back to false so the manager can be
     * initialized again.
     */
    private var initialized: Boolean = false
    /**
     * Stays null until setPreferredEnabled is called, and is passed as it is to the track
     * selector.
     */
    private var preferredEnabled: Boolean? = null
    private var languages: List<String> = emptyList()
    private var mode = TrackManager.PlaybackMode.LOCAL
    private var autoSelect = false

    /**
     * Taken from the runtime class, so errors are logged under the concrete subclass's name.
     */
    private val logTag = this::class.java.simpleName

    /**
     * Kept apart from the mode-specific sets so that switching modes, which clears only those,
     * does not drop these subscriptions.
     */
    private val availableTracksSubscriptions = CompositeDisposable()
    private val exoPlayerSubscriptions = CompositeDisposable()
    private val castSubscriptions = CompositeDisposable()

    private val availableTracksSubject: io.reactivex.subjects.BehaviorSubject<List<MediaTrack2>> =
        io.reactivex.subjects.BehaviorSubject.create()

    private val trackChangesSubject: io.reactivex.subjects.BehaviorSubject<TrackChange<MediaTrack2>> =
        io.reactivex.subjects.BehaviorSubject.create()

    private val enabledSubject: io.reactivex.subjects.BehaviorSubject<TrackChange<Boolean>> =
        io.reactivex.subjects.BehaviorSubject.create()

    override fun setLanguages(languages: List<String>) {
        this.languages = languages
    }

    override fun isEnabled(): io.reactivex.subjects.BehaviorSubject<TrackChange<Boolean>> = enabledSubject
    override fun getSelectedTrackSubject(): io.reactivex.subjects.BehaviorSubject<TrackChange<MediaTrack2>> =
        trackChangesSubject

    /**
     * Publishes the track first and the enabled flag second, then tells the track selector only
     * when the user made the choice, and last applies the choice through the subclass for the
     * current mode.
     */
    override fun selectTrack(track: MediaTrack2, enabled: Boolean, isUserSelection: Boolean) {
        Logger.logMessage("TrackManager - Selecting $track, enabled $enabled")

        // A missing enabled value counts as false, so with nothing published yet, asking for the
        // same track with enabled false still returns here early.
        if (track == getSelectedTrack() && enabled == (getEnabledValue() == true)) return

        getSelectedTrackSubject().onNext(TrackChange(track, isUserSelection))
        isEnabled().onNext(TrackChange(enabled, isUserSelection))

        if (isUserSelection) {
            trackSelector.onTrackSelected(type, track)
        }

        when (mode) {
            TrackManager.PlaybackMode.LOCAL -> applyLocalSelection(track, enabled)
            TrackManager.PlaybackMode.CAST -> applyCastSelection(track, enabled)
        }
    }

    override fun observeTrackChanges(): Observable<TrackChange<MediaTrack2>> =
        getSelectedTrackSubject()

    protected abstract fun applyLocalSelection(track: MediaTrack2, enabled: Boolean)
    protected abstract fun applyCastSelection(track: MediaTrack2, enabled: Boolean)
    protected abstract fun getExoPlayerSelectedTrackObservable(): Observable<TrackSelectionArray>
    protected abstract fun getExoPlayerTracksObservable(): Observable<TrackGroupArray>
    protected abstract fun getCastSelectedTrackObservable(): Observable<CastTrack>
    protected abstract fun getCastTracksObservable2(): Observable<List<CastTrack>>

    /**
     * Calls after the first one are ignored until release resets the flag, so a second autoSelect
     * value has no effect.
     */
    override fun initialize(autoSelect: Boolean) {

        if (initialized) {
            return
        }

        initialized = true

        Logger.logMessage("TrackManager - Initializing $type track manager")

        this.autoSelect = autoSelect

        // Subscribe based on the current mode
        when {
            castManager.isCasting() -> subscribeToCast()
            else -> subscribeToLocal()
        }

        // Select a track whenever new tracks are available
        getAvailableTracksSubject().filter { it.isNotEmpty() }
            .subscribe { onTracksAvailable(it) }
            .addTo(availableTracksSubscriptions)

        // Each buffering event re-subscribes, and the clear calls inside drop the old
        // subscriptions first.
        castManager.observeBufferingEvents()
            .subscribe { subscribeToCast() }
            .addTo(availableTracksSubscriptions)

        castManager.observeErrorEvents()
            .subscribe { subscribeToLocal() }
            .addTo(availableTracksSubscriptions)
    }

    /**
     * Both sets are cleared before subscribing, so ExoPlayer and cast updates never reach the
     * subjects together. clear disposes the subscriptions but keeps the set reusable.
     */
    protected open fun subscribeToLocal() {
        castSubscriptions.clear()
        exoPlayerSubscriptions.clear()
        mode = TrackManager.PlaybackMode.LOCAL

        getExoPlayerTracksObservable()
            .subscribe({ onExoTracksUpdated(it) }, { onError(it) }).addTo(exoPlayerSubscriptions)
        getExoPlayerSelectedTrackObservable()
            .subscribe({ onExoSelectedTrackUpdated(it) }, { onError(it) }).addTo(exoPlayerSubscriptions)

        Logger.logMessage("TrackManager -  $type mode changed to LOCAL - subscriptions: ${exoPlayerSubscriptions.size()}")
    }

    protected open fun subscribeToCast() {
        exoPlayerSubscriptions.clear()
        castSubscriptions.clear()
        mode = TrackManager.PlaybackMode.CAST

        getCastTracksObservable2()
            .subscribe({ onCastTracksUpdated2(it) }, { onError(it) }).addTo(castSubscriptions)
        getCastSelectedTrackObservable()
            .subscribe({ onCastSelectedTrackUpdated(it) }, { onError(it) }).addTo(castSubscriptions)

        Logger.logMessage("TrackManager -  $type mode changed to CAST - subscriptions: ${castSubscriptions.size()}")
    }

    override fun setPreferredEnabled(preferred: Boolean) {
        preferredEnabled = preferred
    }

    override fun getAvailableTracksSubject(): io.reactivex.subjects.BehaviorSubject<List<MediaTrack2>> =
        availableTracksSubject

    /**
     * The subjects are not reset, so their last values remain for subscribers after release.
     */
    open fun release() {
        Logger.logMessage("TrackManager - Releasing $type track manager")
        initialized = false
        availableTracksSubscriptions.clear()
        exoPlayerSubscriptions.clear()
        castSubscriptions.clear()
    }

    protected fun getLanguages() = languages

    protected fun isAutoSelect() = autoSelect

    /**
     * Reads the last published enabled flag, or null if none has been published yet.
     */
    protected fun getEnabledValue(): Boolean? = isEnabled().value?.value

    protected fun getSelectedTrack(): MediaTrack2? = getSelectedTrackSubject().value?.value

    protected fun getMode() = mode

    protected fun isInitialized() = initialized

    protected fun onError(e: Throwable) {
        Logger.logTaggedThrowable(logTag, e)
    }

    /**
     * The track wrapper resolves the selection for this type, using the autoSelect flag stored at
     * initialize.
     */
    protected fun onExoSelectedTrackUpdated(trackSelection: TrackSelectionArray) {

        val selectedTrack = trackSelectorWrapper.getSelectedTrack(
            type,
            trackSelection,
            autoSelect
        )

        Logger.logMessage("TrackManager - ExoPlayer selected track $type updated: $selectedTrack")

        getSelectedTrackSubject().emitIfChanged(selectedTrack, false)
    }

    /**
     * The list is read from the track wrapper for this type, not built from the tracks argument.
     */
    protected fun onExoTracksUpdated(tracks: TrackGroupArray) {

        val availableTracks = trackSelectorWrapper.getTracks(type, autoSelect)
        Logger.logMessage("TrackManager - ExoPlayer $type tracks updated: $availableTracks")

        getAvailableTracksSubject().onNext(availableTracks)
    }

    protected fun onCastSelectedTrackUpdated(track: CastTrack) {

        val selectedTrack = trackHelper.toMediaTrack(track, type)
        // Any cast track other than CastTrack.EMPTY counts as enabled.
        val enabled = track != CastTrack.EMPTY
        Logger.logMessage("TrackManager - Cast selected track $type updated: $selectedTrack - enabled $enabled")

        getSelectedTrackSubject().emitIfChanged(selectedTrack, false)
        isEnabled().emitIfChanged(enabled, false)
    }

    protected fun onCastTracksUpdated2(tracks: List<CastTrack>) {

        // Tracks for which toMediaTrack returns null are dropped, so the list can be shorter than
        // the cast list.
        val availableTracks = tracks.mapNotNull { track -> trackHelper.toMediaTrack(track, type) }
        Logger.logMessage("TrackManager - Cast $type tracks updated: $availableTracks")

        getAvailableTracksSubject().onNext(availableTracks)
    }

    /**
     * Languages and preferred enabled state are pushed to the selector before findTrack, so the
     * pick uses the current values.
     */
    protected fun onTracksAvailable(tracks: List<MediaTrack2>) {

        Logger.logMessage("TrackManager - New $type tracks are available: $tracks")

        // Update track selector state
        trackSelector.onLanguagesChanged(getLanguages())
        trackSelector.onEnabledChanged(preferredEnabled)

        val selectedTrack = trackSelector.findTrack(tracks, type)

        Logger.logMessage("TrackManager - Selecting best matching $type track: $selectedTrack - enabled: ${isEnabled().value}")

        // Keeps the current enabled state. With nothing published yet it is false, so the first
        // automatic pick arrives disabled.
        val enabled = isEnabled().value?.value ?: false

        selectTrack(
            track = selectedTrack,
            enabled = enabled,
            isUserSelection = false
        )
    }
}
