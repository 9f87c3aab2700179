package com.veltavo.player.cast.utils

import com.veltavo.common.isNotNullOrEmpty
import com.veltavo.player.cast.CastController
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.player.cast.receiver.CastStatusHandler
import com.veltavo.player.cast.receiver.RemotePlayerEvent
import com.veltavo.player.cast.receiver.RemotePlayerStatus
import com.veltavo.player.cast.utils.log.CastLogger
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale

/**
 * Base for controllers that publish and select tracks of the cast receiver
 * @property sessionManager  SessionManager
 * @property castEventsCoordinator CastController
 * @property statusHandler CastStatusHandler
 * @property schedulerProvider CastSchedulerProvider
 */
abstract class BaseCastTrackController(
    internal val sessionManager: SessionManager,
    internal val castEventsCoordinator: CastController,
    internal val statusHandler: CastStatusHandler,
    internal val schedulerProvider: CastSchedulerProvider
) {

    internal val logTag = javaClass.simpleName

    internal val disposables = CompositeDisposable()
    private var lastFilteredTracks = emptyList<MediaTrack>()
    private var lastActiveTrackIds = LongArray(0)

    val tracksPublisher: BehaviorSubject<List<CastTrack>> = BehaviorSubject.create()
    val selectedTrackPublisher: BehaviorSubject<CastTrack> = BehaviorSubject.create()

    /**
     * Last selected track other than CastTrack.NONE
     */
    var lastSelectedTrack: CastTrack = CastTrack.NONE

    init {
        // Runs during base construction, before subclass properties are initialised, so
        // isSupportedTrack and toCastTrack must not depend on subclass state.
        subscribeToCastEvents()
    }

    /**
     * Check if track type supported
     * @param track MediaTrack
     * @return Boolean
     */
    abstract fun isSupportedTrack(track: MediaTrack): Boolean

    /**
     * return CastTrack for corresponding cast track type
     * @param castTrack MediaTrack
     * @return CastTrack
     */
    abstract fun toCastTrack(castTrack: MediaTrack): CastTrack

    /**
     * Check whether the MediaTrack matches the given language code and
     * accessibility setting.
     *
     * @param languageCode String
     * @param hasAccessibilityFeatures Boolean
     * @return Boolean
     */
    abstract fun MediaTrack.matchesTrack(
        languageCode: String,
        hasAccessibilityFeatures: Boolean
    ): Boolean

    /**
     * Tracks without a language are dropped, so the published list can be shorter than the
     * filtered media tracks.
     */
    private fun List<MediaTrack>.toCastTracks(): List<CastTrack> =
        filter { it.language.isNotNullOrEmpty }.map { toCastTrack(it) }

    private fun onError(e: Throwable) {
        CastLogger.error(logTag, e)
    }

    /**
     * re-emit tracks when there's change
     */
    private fun refreshTracks() {
        // Comparing against the cached list avoids re-emitting identical tracks, which would also
        // reset the selected track on every metadata update.
        try {
            // Return if filtered tracks did not change
            if (lastFilteredTracks == getFilteredMediaTracks()) return
            // Publish the tracks
            publishTracks()
        } catch (e: Throwable) {
            // Reset cached tracks
            lastFilteredTracks = emptyList()
            CastLogger.error(e)
        }
    }

    /**
     * Update the track selection publisher if the receiver's active tracks change
     */
    private fun onReceiverStatusUpdated() {
        CastLogger.info("[CAST] Receiver status updated")
        // Check if active track IDs changed
        if (!lastActiveTrackIds.contentEquals(getActiveTrackIds())) {
            // getActiveTrackIds() reads the receiver status each call, so the logged "to" list,
            // the stored IDs and the lookup below can differ if the status changes between calls.
            CastLogger.info("[CAST] Active tracks changed from [${lastActiveTrackIds.joinToString()}] to [${getActiveTrackIds().joinToString()}]")
            // Update last active track IDs
            lastActiveTrackIds = getActiveTrackIds()
            // Update selected track publisher
            val activeMediaTrack = findActiveMediaTrack()
            val newSelectedTrack = tracksPublisher.value.orEmpty()
                .firstOrNull { activeMediaTrack?.matchesTrack(it.languageCode, it.hasAccessibilityFeatures) == true }
            // Update selected track publisher with the new selected track
            selectedTrackPublisher.onNext(newSelectedTrack ?: CastTrack.NONE)
        }
    }

    /**
     * Return the single published CastTrack matching the language code and whether track
     * includes accessibility features, or null. Used for confirming our MediaTrack selection logic.
     * @param languageCode String
     * @param hasAccessibilityFeatures Boolean
     * @return CastTrack?
     */
    internal fun findCastTrack(
        languageCode: String,
        hasAccessibilityFeatures: Boolean
    ): CastTrack? =
        tracksPublisher.value.orEmpty()
            .singleOrNull {
                // Both fields must match and exactly one published track may match; otherwise NONE
                // is published even if the media track was activated.
                it.languageCode == languageCode &&
                    it.hasAccessibilityFeatures == hasAccessibilityFeatures
            }

    /**
     * Return the single filtered MediaTrack matching the language code and whether track
     * includes accessibility features, or null.
     * @param languageCode String
     * @param hasAccessibilityFeatures Boolean
     * @return MediaTrack?
     */
    internal fun findMediaTrack(
        languageCode: String,
        hasAccessibilityFeatures: Boolean
    ): MediaTrack? =
        getFilteredMediaTracks()
            .singleOrNull { it.matchesTrack(languageCode, hasAccessibilityFeatures) }

    /**
     * Update selection to track matching language code and accessibility setting.
     * If remote player already available, these will be selected immediately; otherwise, the
     * first-seen media tracks will receive the selection, if valid.
     * @param languageCode String
     * @param hasAccessibilityFeatures Boolean
     */
    fun selectTrack(languageCode: String, hasAccessibilityFeatures: Boolean) {
        // Check for non-empty media tracks
        if (getFilteredMediaTracks().isNotEmpty()) {
            // Tracks exist, so the selection is sent to the receiver now; otherwise it is deferred
            // until the first cast event that sees tracks, and take(1) applies it once.
            applyTrackSelection(languageCode, hasAccessibilityFeatures)
        } else {
            // Wait for the first cast event once media tracks are available
            castEventsCoordinator.observeCastEvents()
                .filter { getFilteredMediaTracks().isNotEmpty() }
                .take(1)
                .observeOn(schedulerProvider.mainThread())
                .subscribeBy(
                    onError = ::onError,
                    onNext = { applyTrackSelection(languageCode, hasAccessibilityFeatures) }
                )
                .addTo(disposables)
        }
    }

    private fun subscribeToCastEvents() {
        // Disposes any earlier subscriptions first so calling this again does not duplicate the
        // handlers.
        clearSubscriptions()

        // Publishes tracks already present on the receiver before any metadata event arrives, for
        // example when attaching to a session that is already playing.
        refreshTracks()

        // Refresh tracks
        statusHandler.observeMetadataEvents()
            .filter { it is RemotePlayerStatus.MetadataUpdated }
            .subscribeBy(
                onError = ::onError,
                onNext = { refreshTracks() }
            )
            .addTo(disposables)

        statusHandler.observeMetadataEvents()
            .filter { it is RemotePlayerStatus.StatusUpdated }
            .subscribeBy(
                onError = ::onError,
                onNext = { onReceiverStatusUpdated() }
            )
            .addTo(disposables)

        // Clear tracks when the remote player starts loading
        statusHandler.observe()
            .filter { it is RemotePlayerEvent.Loading }
            .subscribe {
                // Empty tracks and NONE are pushed together so subscribers never see the previous
                // media's tracks paired with a new selection.
                tracksPublisher.onNext(emptyList())
                // Reset selected track publisher
                selectedTrackPublisher.onNext(CastTrack.NONE)
                // Clearing the cache makes the next metadata update republish even if the new
                // media has the same tracks as the previous one.
                lastFilteredTracks = emptyList()
            }
            .addTo(disposables)

        /**
         * Remember the last selected track
         */
        selectedTrackPublisher.subscribe {
            // NONE is skipped so lastSelectedTrack still holds the prior choice after loading or a
            // deselection.
            if (it != CastTrack.NONE) {
                lastSelectedTrack = it
            }
        }.addTo(disposables)
    }

    private fun publishTracks() {
        // The cache is set before conversion, so if toCastTracks throws, refreshTracks resets it
        // to empty and the next metadata update retries.
        lastFilteredTracks = getFilteredMediaTracks()
        val castTracks = getFilteredMediaTracks().toCastTracks()
        // Matching is by language and accessibility; if no single published track matches the
        // active track, singleOrNull yields null and NONE is published.
        val activeMediaTrack = findActiveMediaTrack()
        val initialTrack = castTracks.singleOrNull { activeMediaTrack?.matchesTrack(it.languageCode, it.hasAccessibilityFeatures) == true }
        // Publish the tracks
        tracksPublisher.onNext(castTracks)
        // Publish the selected track
        selectedTrackPublisher.onNext(initialTrack ?: CastTrack.NONE)
    }

    /**
     * Activate the matching media track (if any), keeping active tracks that are not
     * among the filtered media tracks, and publish the matching CastTrack.
     *
     * @param languageCode String
     * @param hasAccessibilityFeatures Boolean
     */
    private fun applyTrackSelection(
        languageCode: String,
        hasAccessibilityFeatures: Boolean
    ) {
        // Keep active tracks that are not filtered media tracks
        val activeTrackIds: MutableList<Long> = getActiveTrackIds().filter { activeTrackId ->
            activeTrackId !in getFilteredMediaTracks().map { it.id }
        }.toMutableList()
        // singleOrNull returns null when two filtered tracks match as well as when none does, so
        // an ambiguous language and accessibility pair selects nothing.
        val selectedMediaTrack = findMediaTrack(languageCode, hasAccessibilityFeatures)
        selectedMediaTrack?.let { activeTrackIds.add(it.id) }

        // The array sent replaces the whole active set: active tracks outside the filtered list
        // (for example, another track type) are kept, and at most one filtered track is added.
        // With no matching track, every filtered track is deactivated.
        getRemoteMediaClient()?.setActiveMediaTracks(activeTrackIds.toLongArray())

        // Update selected track publisher
        val newSelectedTrack = findCastTrack(languageCode, hasAccessibilityFeatures)
        selectedTrackPublisher.onNext(newSelectedTrack ?: CastTrack.NONE)
    }

    /**
     * Dispose current subscriptions
     */
    fun clearSubscriptions() {
        // clear() keeps the composite usable, so later selectTrack calls can still add
        // subscriptions; only subscribeToCastEvents restores the event handlers.
        disposables.clear()
    }

    //
    // Getters
    //

    private fun findActiveMediaTrack(): MediaTrack? =
        getFilteredMediaTracks().singleOrNull { it.id in getActiveTrackIds() }

    /**
     * Return currently-selected active track IDs; returns an empty array if
     * IllegalStateException occurs
     */
    private fun getActiveTrackIds(): LongArray =
        try {
            // A missing session, client or status gives an empty array, as does an
            // IllegalStateException.
            getRemoteMediaClient()?.mediaStatus?.activeTrackIds ?: LongArray(0)
        } catch (e: IllegalStateException) {
            LongArray(0)
        }

    /**
     * Returns the remote media client of the current session
     * @return RemoteMediaClient?
     */
    private fun getRemoteMediaClient(): RemoteMediaClient? {
        val session: CastSession? = sessionManager.currentCastSession
        return session?.remoteMediaClient
    }

    /**
     * Returns the supported media tracks of the current media; empty if
     * IllegalStateException occurs
     * @return List<MediaTrack>
     */
    private fun getFilteredMediaTracks(): List<MediaTrack> =
        try {
            // An empty list here stands for no session, no media and no supported tracks alike;
            // callers cannot tell these apart.
            getRemoteMediaClient()?.mediaInfo?.mediaTracks?.filter { isSupportedTrack(it) }
                ?: emptyList()
        } catch (e: IllegalStateException) {
            emptyList()
        }

    /**
     * Helper method to translate language tag to language display name
     *
     * @param languageCode String
     * @return String
     */
    internal fun getLanguageDisplayName(languageCode: String): String {
        val locale: Locale = Locale.forLanguageTag(languageCode)
        // The name is shown in the language's own locale, then lower-cased and capitalised with
        // the device locale, so only the first letter is upper case.
        return locale.getDisplayName(locale).toLowerCase(Locale.getDefault()).capitalize(Locale.getDefault())
    }
}
