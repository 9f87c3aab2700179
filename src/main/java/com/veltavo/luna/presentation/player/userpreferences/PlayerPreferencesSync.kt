/*
 * Saves the viewer's player choices as user preferences. observePlayerView subscribes to the
 * player view's audio-language, caption-language and caption-on/off streams, keeps only user-made
 * selections, and hands each new value to an update method. Each event checks whether featureFlags
 * is initialized. If it is, the change goes to UserFeature as a partial PlayerUserAttributesUpdate
 * for the current userId. If not, only audio language is saved, through updateAudioLanguage, and
 * caption changes are dropped. Stream subscriptions and request subscriptions share one
 * CompositeDisposable, so dispose cancels both.
 */
package com.veltavo.luna.presentation.player.userpreferences

import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate
import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate.Audio
import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate.Text
import com.veltavo.luna.data.player.toCaptionType
import com.veltavo.luna.features.UserFeature
import com.veltavo.playerview.PlayerContainerView
import com.veltavo.tracks.MediaTrack2.AudioTrack
import com.veltavo.tracks.MediaTrack2.CaptionTrack
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class PlayerPreferencesSync(private val userFeature: UserFeature) {

    /**
     * Holds the three stream subscriptions and every update request started from them. It is
     * cleared rather than disposed, so observePlayerView can be called again afterwards.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read at each update, so a request goes to whichever user is current when the selection
     * happens.
     */
    private val userId
        get() = userFeature.userId

    /**
     * distinctUntilChanged means picking the same track twice in a row sends one request. Calling
     * this twice without dispose subscribes twice and doubles every update.
     */
    fun observePlayerView(discoveryPlayerView: PlayerContainerView) {
        disposables.addAll(
            discoveryPlayerView.getAudioLanguageChangeObservable()
                .filter { it.isUserSelection }
                .map { it.value as AudioTrack }
                .distinctUntilChanged()
                .subscribe(::updateDefaultAudioLanguage),
            discoveryPlayerView.getCaptionLanguageChangeObservable()
                .filter { it.isUserSelection }
                .map { it.value as CaptionTrack }
                .distinctUntilChanged()
                .subscribe(::updateDefaultCaptionLanguage),
            discoveryPlayerView.getCaptionStateChangeObservable()
                .filter { it.isUserSelection }
                .map { it.value as Boolean }
                .distinctUntilChanged()
                .subscribe(::updateCaptionEnabled)
        )
    }

    /**
     * CompositeDisposable.clear also cancels update requests still in flight, but leaves the
     * container usable.
     */
    fun dispose() = disposables.clear()

    /**
     * Checked on every event, not once, so the route can change while the player stays open.
     */
    private fun isV2Enabled() = userFeature.featureFlags.isInitialized

    /**
     * Both branches produce one request that is subscribed here, so the success and error logging
     * is shared. A failure is only logged.
     */
    private fun updateDefaultAudioLanguage(audioTrack: AudioTrack) {
        when {
            isV2Enabled() -> userFeature.updatePlayerAttributes(
                userId,
                PlayerUserAttributesUpdate(audio = Audio(language = audioTrack.languageCode))
            )
            else -> userFeature.updateAudioLanguage(audioTrack.languageCode)
        }
            .subscribe(
                { logAudioTrackChanged(audioTrack) },
                { logAudioTrackError(audioTrack, it) }
            )
            .addTo(disposables)
    }

    /**
     * Sends the language together with the caption kind from toCaptionType. Without the flag, the
     * choice is not saved.
     */
    private fun updateDefaultCaptionLanguage(captionTrack: CaptionTrack) {
        if (isV2Enabled()) {
            userFeature.updatePlayerAttributes(
                userId,
                PlayerUserAttributesUpdate(
                    text = Text(
                        language = captionTrack.languageCode,
                        kind = captionTrack.toCaptionType().value
                    )
                )
            )
                .subscribe(
                    { logCaptionTrackChanged(captionTrack) },
                    { logCaptionTrackError(captionTrack, it) }
                )
                .addTo(disposables)
        }
    }

    /**
     * Fills only the visible field of Text, leaving language and kind out of the update.
     */
    private fun updateCaptionEnabled(enabled: Boolean) {
        if (isV2Enabled()) {
            userFeature.updatePlayerAttributes(
                userId,
                PlayerUserAttributesUpdate(
                    text = Text(visible = enabled)
                )
            )
                .subscribe(
                    { logCaptionStateChanged(enabled) },
                    { logCaptionStateError(enabled, it) }
                )
                .addTo(disposables)
        }
    }

    private fun logAudioTrackChanged(track: AudioTrack) =
        Timber.d("Default audio language changed to [$track]")

    private fun logAudioTrackError(track: AudioTrack, error: Throwable) =
        Timber.e(error, "Failed to update default audio language to [$track]")

    private fun logCaptionTrackChanged(track: CaptionTrack) =
        Timber.d("Default cc language changed to [$track]")

    private fun logCaptionTrackError(track: CaptionTrack, error: Throwable) =
        Timber.e(error, "Failed to update cc audio language to [$track]")

    private fun logCaptionStateChanged(enabled: Boolean) =
        Timber.d("CC enabled changed to [$enabled]")

    private fun logCaptionStateError(enabled: Boolean, error: Throwable) =
        Timber.e(error, "Failed to update cc state to [$enabled]")
}
