/*
 * Text-track specialisation of BaseCastTrackController that exposes caption tracks and the current
 * selection as de-duplicated streams. isCaptionTrack splits text tracks into captions and
 * subtitles, and that flag is used both in matching and in conversion. So, for the same language,
 * selecting with id true picks the caption track and id false picks the subtitle track.
 */
package com.veltavo.player.cast.captions

import com.veltavo.player.cast.CastController
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.player.cast.receiver.CastStatusHandler
import com.veltavo.player.cast.utils.BaseCastTrackController
import com.veltavo.player.cast.utils.CastSessionProvider
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.SessionManager

import io.reactivex.Observable as t

class DefaultCaptionTrackHandler(
    sessionManager: SessionManager,
    statusHandler: CastStatusHandler,
    castEventsCoordinator: CastController,
    schedulerProvider: CastSessionProvider
) : BaseCastTrackController(
    sessionManager,
    castEventsCoordinator,
    statusHandler,
    schedulerProvider
), CaptionsController {

    /**
     * Repeated equal track lists are filtered out, so subscribers only see changes.
     */
    override fun getCaptionTracks(): t<List<CastTrack>> =
        tracksPublisher
            .distinctUntilChanged()

    override fun getCurrentCaption(): t<CastTrack> =
        selectedTrackPublisher
            .distinctUntilChanged()

    override fun selectCaptions(language: String?, id: Boolean) =
        selectTrack(language, id)

    override fun isSupportedTrack(track: MediaTrack) =
        track.type == MediaTrack.TYPE_TEXT

    /**
     * check to see if we have a match and the is the same type of track; where
     * captions and subtitles are handled slightly differently.
     */
    override fun matchesTrack(track: MediaTrack, language: String?, id: Boolean) =
        track.language == language && id == isCaptionTrack(track)

    /**
     * The third argument carries the caption flag, the same value matchesTrack compares against
     * id, so it can be passed back to reselect the same kind of track.
     */
    override fun toCastTrack(track: MediaTrack) =
        CastTrack(
            track.language,
            track.name ?: getLanguageDisplayName(track.language),
            isCaptionTrack(track)
        )

    /**
     * A text track counts as a caption if any one signal holds: the captions subtype, a CEA-608 or
     * CEA-708 content type, or a caption role. A null roles list counts as having no role.
     * Example: a track with the subtitles subtype but content type application/cea-608 still
     * returns true.
     */
    private fun isCaptionTrack(mediaTrack: MediaTrack): Boolean {

        var isCaption = false

        if (mediaTrack.subtype == MediaTrack.SUBTYPE_CAPTIONS
            || mediaTrack.contentType == "application/cea-608"
            || mediaTrack.contentType == "application/cea-708"
            || mediaTrack.roles?.contains("caption") == true
        ) {
            isCaption = true
        }

        return isCaption
    }
}
