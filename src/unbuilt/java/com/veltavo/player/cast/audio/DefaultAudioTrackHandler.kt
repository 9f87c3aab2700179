/*
 * Audio-track specialisation of BaseCastTrackController. The inherited track and selection
 * publishers and selectTrack do the shared work. This class supplies the hooks that keep only
 * audio tracks, match them by language and turn them into CastTrack values.
 */
package com.veltavo.player.cast.audio

import com.veltavo.player.cast.CastController
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.player.cast.receiver.CastStatusHandler
import com.veltavo.player.cast.utils.BaseCastTrackController
import com.veltavo.player.cast.utils.CastSessionProvider
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.SessionManager

import io.reactivex.Observable as t

class DefaultAudioTrackHandler(
    sessionManager: SessionManager,
    statusHandler: CastStatusHandler,
    castEventsCoordinator: CastController,
    schedulerProvider: CastSessionProvider
) :
    BaseCastTrackController(
        sessionManager,
        castEventsCoordinator,
        statusHandler,
        schedulerProvider
    ), AudioTrackController {

    /**
     * distinctUntilChanged drops consecutive equal lists, so subscribers see only changes.
     */
    override fun getAudioTracks(): t<List<CastTrack>> =
        tracksPublisher
            .distinctUntilChanged()

    override fun getCurrentAudio(): t<CastTrack> =
        selectedTrackPublisher
            .distinctUntilChanged()

    override fun selectAudio(language: String?, id: Boolean) =
        selectTrack(language, id)

    override fun isSupportedTrack(track: MediaTrack) = track.type == MediaTrack.TYPE_AUDIO

    /**
     * The id flag is ignored, so audio tracks match on language alone. A null language matches a
     * track whose language is null.
     */
    override fun matchesTrack(track: MediaTrack, language: String?, id: Boolean) =
        track.language == language

    /**
     * When the track has no name, the label falls back to a display name derived from its
     * language. The third argument is false for every audio track.
     */
    override fun toCastTrack(track: MediaTrack): CastTrack =
        CastTrack(
            track.language,
            track.name ?: getLanguageDisplayName(track.language),
            false
        )
}
