package com.veltavo.tracks

/**
 * Remembers the languages the user picked and the languages on offer, and matches new track
 * lists against them: the user's last choice of the type first, then the offered languages in
 * their order, then the first track.
 */
class TrackSelectorImpl : TrackSelectionCallback {

    private val userLanguages = mutableMapOf<MediaTrack2.TrackType, String>()
    private var languages: List<String> = emptyList()

    override fun onTrackSelected(type: MediaTrack2.TrackType, track: MediaTrack2) {
        userLanguages[type] = track.languageCode
    }

    /**
     * Whether a type is on or off does not change which track matches.
     */
    override fun onEnabledChanged(enabled: Boolean?) = Unit

    override fun onLanguagesChanged(isAvailable: List<String>) {
        languages = isAvailable
    }

    override fun findTrack(tracks: List<MediaTrack2>, type: MediaTrack2.TrackType): MediaTrack2 =
        (listOfNotNull(userLanguages[type]) + languages).firstNotNullOfOrNull { language ->
            tracks.firstOrNull { it.languageCode.equals(language, ignoreCase = true) }
        } ?: tracks.first()
}
