/*
 * Builds the player's DisplaySportsEventOverlay from a Video, using a paired layout on television
 * and a combined layout elsewhere. Both layouts share the medal icons, sport image, subtitle,
 * schedule and availability flags. The paired layout also fills title, category, secondary title
 * and description. They differ in where logos come from, and list size decides which of the left,
 * right and center slots get a URL. Missing values become empty strings.
 */
package com.veltavo.plus.presentation.viewmodel.player

import android.content.Context
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Video
import com.veltavo.newCommons.isTelevision
import com.veltavo.playerview.hasSingleItem
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.common.extensions.getCombinedItems
import com.veltavo.plus.components.presentation.models.icons.IconModel
import com.veltavo.plus.gi.common.ContentItem
import com.veltavo.plus.presentation.cards.mappers.icon.LogoImageMapper
import com.veltavo.plus.presentation.cards.mappers.icon.MedalIconMapper
import com.veltavo.plus.presentation.viewmodel.model.PlayerOverlay
import com.veltavo.plus.ui.components.mappers.VideoModelMapper as videoDetailMapper
import com.veltavo.plus.ui.components.presenters.VideoMetadataFormatter
import com.veltavo.plus.ui.components.utils.findByKind
import com.veltavo.plus.ui.components.utils.findByKind as findImageByKind
import com.veltavo.plus.ui.components.utils.isAvailableNow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlayerVideoMapper(private val context: Context) : KoinComponent {

    private val presenter: VideoMetadataFormatter by inject()

    fun toVideoModel(video: Video, isPlaybackAllowed: Boolean): PlayerOverlay {
        // Icons are mapped once and passed to whichever layout builder runs.
        val icons = MedalIconMapper(LogoImageMapper()).map(video.medalTypeLabel)

        return if (context.isTelevision()) {
            createPairedLayoutModel(video, isPlaybackAllowed, icons)
        } else {
            createCombinedLayoutModel(video, isPlaybackAllowed, icons)
        }
    }

    private fun createCombinedLayoutModel(
        video: Video,
        isPlaybackAllowed: Boolean,
        icons: List<IconModel>
    ): PlayerOverlay.DisplaySportsEventOverlay {
        val logos = getVideoLogos(video)
        // Left and right are set only for exactly two logos and the center only for other sizes,
        // so this layout never fills all three. For example, two team logos fill left and right
        // and leave the center empty, while one event logo reaches the center only if
        // hasSingleItem accepts a size of 1.
        return PlayerOverlay.DisplaySportsEventOverlay(
            overlayImageUrl = getSportName(video),
            leftLogoImage = getPrimaryName(logos),
            rightLogoImage = getSecondaryName(logos),
            centerLogoImage = if (logos.size != 2) getSingleName(logos) else "",
            sportsEventType = if (video.isLive) VideoType.LIVE else VideoType.VOD,
            vodDuration = presenter.buildSubtitle(
                context,
                videoDetailMapper(video)
            ),
            isPlaybackAllowed = isPlaybackAllowed,
            scheduleStart = video.scheduleStart,
            scheduleEnd = video.scheduleEnd,
            isListedAsLive = videoDetailMapper(video).isAvailableNow(),
            icons = icons,
            giAsset = video.id?.let { ContentItem.Video(it) }
        )
    }

    private fun createPairedLayoutModel(
        video: Video,
        isPlaybackAllowed: Boolean,
        icons: List<IconModel>
    ): PlayerOverlay.DisplaySportsEventOverlay {
        val logos = getPairedLogos(video)

        // Here the center comes from event or competition logos, separately from the team logos,
        // so a television overlay can show left, right and center together.
        return PlayerOverlay.DisplaySportsEventOverlay(
            overlayImageUrl = getSportName(video),
            leftLogoImage = getPrimaryName(logos),
            rightLogoImage = getSecondaryName(logos),
            centerLogoImage = getSingleName(getLogosWithFallback(video)),
            sportsEventType = if (video.isLive) VideoType.LIVE else VideoType.VOD,
            vodDuration = presenter.buildSubtitle(
                context,
                videoDetailMapper(video)
            ),
            isPlaybackAllowed = isPlaybackAllowed,
            title = video.name ?: "",
            category = video.getCombinedItems().firstOrNull()?.name ?: "",
            secondaryTitle = video.secondaryTitle ?: "",
            description = video.description ?: "",
            scheduleStart = video.scheduleStart,
            scheduleEnd = video.scheduleEnd,
            isListedAsLive = videoDetailMapper(video).isAvailableNow(),
            icons = icons,
            giAsset = video.id?.let { ContentItem.Video(it) }
        )
    }

    /**
     * A "sport" entry is searched first and an "olympicssport" one only if none is found. The
     * result is that entry's "default" image URL, or an empty string.
     */
    private fun getSportName(video: Video): String {
        val sport = video.sports.findByKind("sport")
            ?: video.olympicsSports.findByKind("olympicssport")
        return sport?.images?.findImageByKind("default")?.src ?: ""
    }

    /**
     * Only the first two teams' logo images are used. If together they give one logo or none, the
     * first event's logos replace them. For example, one logo on the first team and none on the
     * second gives size 1, so event logos are used. Three logos are kept as-is, which leaves left
     * and right empty.
     */
    private fun getCombinedLogos(video: Video): List<Image> {
        val teams = video.teams
        val logos = if (teams.size > 1) {
            val logos1 = teams.first().images
                .filter { it.kind == "logo" }

            val logos2 = teams[1].images
                .filter { it.kind == "logo" }

            logos1 + logos2
        }
        else emptyList()

        return if (logos.size <= 1) getRelatedLogos(video) else logos
    }

    /**
     * There is no fallback here: fewer than two teams gives an empty list, and teams after the
     * second are ignored.
     */
    private fun getPairedLogos(video: Video): List<Image> {
        val teams = video.teams ?: emptyList()
        val logos = if (teams.isNotEmpty() && teams.size >= 2) {
            val logos1 = teams.first().images
                .filter { it.kind == "logo" }

            val logos2 = teams[1].images
                .filter { it.kind == "logo" }
            logos1 + logos2
        }
        else emptyList()

        return logos
    }

    /**
     * When both team and event logos are empty, this falls back to the first competition's logos,
     * or to an empty list.
     */
    fun getVideoLogos(video: Video): List<Image> {
        val relatedLogos = getCombinedLogos(video)
        return if (relatedLogos.isNotEmpty()) {
            relatedLogos
        } else {
            video.competitions?.firstOrNull()?.images?.filter { it.kind == "logo" }
                ?: emptyList()
        }
    }

    /**
     * Only the first event is read. A null or empty event list or image list gives an empty list.
     */
    private fun getRelatedLogos(video: Video): List<Image> {
        val events = video.events
        if (events.isNullOrEmpty()) return emptyList()

        val images = events.first().images
        if (images.isNullOrEmpty()) return emptyList()

        return images.filter { it.kind == "logo" }
    }

    private fun getLogosWithFallback(video: Video): List<Image> {
        val relatedLogos = getRelatedLogos(video)
        return if (relatedLogos.isNotEmpty()) {
            relatedLogos
        } else {
            getComponentLogos(video) ?: emptyList()
        }
    }

    /**
     * Returns null rather than an empty list when the competitions, the first competition or its
     * images are missing.
     */
    private fun getComponentLogos(video: Video): List<Image>? {
        return video.competitions?.
        firstOrNull()?.
        images?.
        filter { it.kind == "logo" }
    }

    /**
     * Returns the first URL only when the list is non-null and hasSingleItem accepts its size.
     * Otherwise, or when that URL is null, it returns an empty string.
     */
    private fun getSingleName(names: List<Image>?): String {
        return if (names != null && hasSingleItem(names.size)) {
            names.firstOrNull()?.src ?: ""
        } else
            ""
    }

    /**
     * Only a list of exactly two gives a URL here, namely the first one.
     */
    private fun getPrimaryName(names: List<Image>?): String {
        return if (names?.size == 2) {
            names.firstOrNull()?.src ?: ""
        } else
            ""
    }

    /**
     * For exactly two logos this returns the second URL, mirroring getPrimaryName.
     */
    private fun getSecondaryName(names: List<Image>?): String {
        return if (names?.size == 2) {
            names[1].src ?: ""
        } else
            ""
    }

    companion object
}
