/*
 * Bridges ExoPlayer's DefaultTrackSelector to the app's MediaTrack2 model. getTracks lists the
 * tracks the selector has mapped, and getSelectedTrack gives the one currently chosen.
 * toMediaTrack turns the formats from both into audio or caption tracks. The three setters each
 * rebuild the selector's parameters from the current ones with one change.
 */
package com.veltavo.tracks

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.util.MimeTypes
import java.util.Locale

/**
 * Reads the audio and caption tracks of the current stream from the player's track selector and
 * applies language and caption choices to its parameters.
 */
class DefaultTrackSelection(
    private val trackSelector: DefaultTrackSelector,
    private val context: Context
) : TrackProvider {

    override fun getTracks(type: MediaTrack2.TrackType, enabled: Boolean): List<MediaTrack2> {
        // Until the selector has mapped the stream's tracks there is no info, and the list is
        // empty.
        val info = trackSelector.currentMappedTrackInfo ?: return emptyList()
        // Collects every format of every group of each renderer of the asked type; distinct then
        // drops entries that are equal as MediaTrack2 values.
        return (0 until info.rendererCount)
            .filter { info.getRendererType(it) == type.exoTrackType() }
            .flatMap { renderer ->
                val groups = info.getTrackGroups(renderer)
                (0 until groups.length).flatMap { index ->
                    val group = groups[index]
                    (0 until group.length).map(group::getFormat)
                }
            }
            .map { toMediaTrack(it, type) }
            .distinct()
    }

    override fun getSelectedTrack(
        trackType: MediaTrack2.TrackType,
        selectionArray: TrackSelectionArray,
        enabled: Boolean
    ): MediaTrack2? =
        (0 until selectionArray.length)
            .mapNotNull { selectionArray[it] }
            .flatMap { selection -> (0 until selection.length()).map(selection::getFormat) }
            .firstOrNull { MimeTypes.getTrackType(it.sampleMimeType) == trackType.exoTrackType() }
            ?.let { toMediaTrack(it, trackType) }

    /**
     * A caption language with accessibility features prefers the tracks that describe sounds.
     */
    override fun setLanguage(language: String, userSelected: Boolean) {
        // Building on the current parameters keeps every other setting; with userSelected false
        // the text role preference is reset to 0.
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setPreferredTextLanguage(language)
                .setPreferredTextRoleFlags(if (userSelected) C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND else 0)
        )
    }

    override fun selectLanguage(language: String) {
        trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredAudioLanguage(language))
    }

    override fun setEnabled(enabled: Boolean) {
        // Disabling the text track type turns captions off and keeps the preferred caption
        // language.
        trackSelector.setParameters(
            trackSelector.buildUponParameters().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !enabled)
        )
    }

    private fun toMediaTrack(format: Format, type: MediaTrack2.TrackType): MediaTrack2 {
        val language = format.language.orEmpty()
        // The format's own label wins; otherwise the language code is named in the device's first
        // locale, so "fr" shows as "French" on an English device.
        val title = format.label ?: Locale.forLanguageTag(language)
            .getDisplayLanguage(context.resources.configuration.locales[0])
        // Either role flag makes the track accessible, so a format that only describes video
        // counts too.
        val accessible = format.roleFlags and
            (C.ROLE_FLAG_DESCRIBES_VIDEO or C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND) != 0
        return when (type) {
            MediaTrack2.TrackType.AUDIO -> MediaTrack2.AudioTrack(language, title, accessible)
            MediaTrack2.TrackType.CAPTION -> MediaTrack2.CaptionTrack(language, title, accessible)
        }
    }

    /**
     * Maps the app's track types to ExoPlayer's constants so they can be compared with renderer
     * and MIME track types.
     */
    private fun MediaTrack2.TrackType.exoTrackType() = when (this) {
        MediaTrack2.TrackType.AUDIO -> C.TRACK_TYPE_AUDIO
        MediaTrack2.TrackType.CAPTION -> C.TRACK_TYPE_TEXT
    }
}
