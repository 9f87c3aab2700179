/*
 * Builds a detail-screen hero from a Show, deriving the active video, progress flags, text, image
 * URLs and rating pairs once at construction, in declaration order. Only the constructor
 * parameters are copied by copy() and written to a Parcel; every body property is recomputed from
 * show when a copy or unparceled instance is built. The two with... methods return copies that set
 * one rating flag from the other, and setVideoMetadata changes the single body-level var.
 */
package com.veltavo.plus.ui.components.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.data.ContentRating2
import com.veltavo.luna.core.models.data.Rating
import com.veltavo.luna.core.models.data.Show
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.extensions.isInProgress
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.heroes.models.HeroItem
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.presentation.utils.getLogoAttributionUrl
import com.veltavo.plus.presentation.utils.getPercentageInt
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.components.utils.findLogo

data class ItemDetailHeroModel(
    val show: Show,
    val collectionId: String? = null,
    val parentCollectionId: String? = null,
    val locationContainer: String? = null,
    val alias: String? = null,
    val parentName: String? = null,
    val uhdBadgeState: Badge = Badge.SimpleBadge.instance,
    val shouldShowRating: Boolean = false,
    val shouldShowResumeRating: Boolean = false
) : HeroItem, Parcelable {

    /**
     * Read once from show here; the fields below derive from it, and a null video makes each of
     * them fall back to its default.
     */
    val video = show.activeVideoForShow
    /**
     * Smallest entry of show.seasonNumbers, or null when that list is null or empty.
     */
    private val episodeNumber = show.seasonNumbers?.minOrNull()
    /**
     * Kept only when videoType exactly matches an entry of SINGLE_VIDEO_TYPES; any other type, or
     * no video, gives null.
     */
    private val position = if (SINGLE_VIDEO_TYPES.contains(video?.videoType)) video?.viewingHistory?.position else null

    // Watched percentage (at least 1) when the video has been viewed, -1 otherwise
    val remainingProgress = if (video?.viewingHistory?.isViewed == true) {
        // This local shadows the private position above, so the raw position is used whatever the
        // video type.
        val position = video?.viewingHistory?.position ?: 0
        getPercentageInt(position, (video?.videoDuration ?: 0)).coerceAtLeast(1)
    } else {
        -1
    }
    /**
     * False only for episode 1 of the lowest listed season with no position past 0. Example:
     * seasons [1,2], episode 1 of season 1 at position 0 gives false, and at 120 gives true; any
     * other episode, or no video, gives true.
     */
    val shouldShowProgress = if (video?.episodeNumber == 1 && video?.seasonNumber == episodeNumber) {
        (video?.viewingHistory?.position ?: 0) > 0
    } else {
        true
    }
    /**
     * Standalone videos, matched ignoring case, show progress once any position is saved; other
     * types reuse shouldShowProgress.
     */
    private val shouldShowPlayerProgress = if (video?.videoType.equals(VideoType.STANDALONE.code, ignoreCase = true)) {
        (video?.viewingHistory?.position ?: 0) > 0
    } else {
        shouldShowProgress
    }
    /**
     * Uses the video's description while player progress is shown, else the show's.
     */
    private val videoDescription = if (shouldShowPlayerProgress) video?.description else show.description
    override fun getContentType(): CollectionType = CollectionType.Show
    /**
     * Example: genres [Drama, Crime, Comedy] give "Drama • Crime"; one genre gives its name; none
     * gives null.
     */
    val subtitle2 = show.genresTaxonomy.takeIf { it.size >= 2 }?.let {
        "${it[0].name} • ${it[1].name}"
    } ?: show.genresTaxonomy.firstOrNull()?.name
    override fun getSubtitle(): String = show.primaryChannel?.id ?: ""
    override fun isPremium(): Boolean = video.isInProgress
    val description: String
        get() = show.universalId ?: ""
    val channelImage = show.primaryChannel?.images?.firstOrNull()?.src
    val posterUrl = show.images.findDefault()?.src ?: ""
    val secondaryImageUrl: String = show.images.findLogo()?.src ?: ""
    /**
     * Computed from the primary channel's images, or from an empty list when there is no channel.
     */
    val genres = getLogoAttributionUrl(show.primaryChannel?.images ?: emptyList())
    val seriesName = show.primaryChannel?.name ?: ""
    /**
     * Name and logo both come from the first availability message, with empty strings when there
     * is none.
     */
    val networkName = show.availabilityMessaging.firstOrNull()?.name ?: ""
    val logoUrl = show.availabilityMessaging.firstOrNull()?.images?.firstOrNull()?.src ?: ""
    override fun getTitle(): String = show.name ?: ""

    override fun isLive(): Boolean = video != null
    override fun isFree(): Boolean {
        val activeVideo = show.activeVideoForShow
        return activeVideo != null && activeVideo.isInProgress
    }

    override fun isWatched(): Boolean = show.activeVideoForShow?.playbackAllowed ?: false
    override fun isSelected(): Boolean = false
    override fun getVideoId(): String = show.activeVideoForShow?.id ?: ""

    /**
     * Pairs the show's legacy ratings with a second form built by mapping each Rating; subtypes
     * other than Pictorial and Textual become UnratedRating, and null descriptors are dropped.
     */
    val showRatings = RatingsDataV1(
        show.contentRatings,
        show.contentDescriptors
    ) to
        RatingsDataV2(
            show.ratings.map {
                when (it) {
                    is Rating.Pictorial -> ContentRating2.Pictorial(it.image, it.system, it.code)
                    is Rating.Textual -> ContentRating2.Textual(it.system, it.code)
                    else -> ContentRating2.UnratedRating
                }
            },
            show.ratingDescriptors.filterNotNull()
        )
    /**
     * Passes the video's lists through unchanged, so both halves hold nulls when there is no
     * video.
     */
    val videoRatings = RatingsDataV1(video?.contentRatings, video?.contentDescriptors) to
        RatingsDataV2(video?.ratings, video?.ratingDescriptors)

    /** Whether the hero shows its video's metadata (season, episode, progress); set by the banner. */
    var showVideoMetadata = false
        /**
         * Because this is declared in the body, it is left out of equals, copy() and the Parcel,
         * so copies and unparceled instances start at false.
         */
        private set

    fun setVideoMetadata(show: Boolean) {
        showVideoMetadata = show
    }

    fun onVisibilityChanged(visible: Boolean) {
        // nothing to do
    }

    /**
     * Other fields are kept. Example: argument false, isPlan true and current
     * shouldShowResumeRating false give shouldShowRating true; any other combination gives false.
     */
    fun withShouldShowResumeRating(
        shouldShowResumeRating: Boolean,
        isPlan: Boolean
    ): ItemDetailHeroModel {
        return copy(shouldShowRating = !shouldShowResumeRating && isPlan && !this.shouldShowResumeRating)
    }

    /**
     * Example: argument true, isPlan true and current shouldShowRating false give
     * shouldShowResumeRating true; otherwise false.
     */
    fun withShouldShowRating(
        shouldShowRating: Boolean,
        isPlan: Boolean
    ): ItemDetailHeroModel {
        return copy(shouldShowResumeRating = shouldShowRating && isPlan && !this.shouldShowRating)
    }

    /**
     * 0 means the parceled data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel, and booleans go out as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(show, flags)
        out.writeString(collectionId)
        out.writeString(parentCollectionId)
        out.writeString(locationContainer)
        out.writeString(alias)
        out.writeString(parentName)
        out.writeParcelable(uhdBadgeState, flags)
        out.writeInt(if (shouldShowRating) 1 else 0)
        out.writeInt(if (shouldShowResumeRating) 1 else 0)
    }

    companion object {
        private val SINGLE_VIDEO_TYPES = listOf("CLIP", "STANDALONE")

        @JvmField
        val CREATOR: Parcelable.Creator<ItemDetailHeroModel> = object : Parcelable.Creator<ItemDetailHeroModel> {

            override fun createFromParcel(parcel: Parcel): ItemDetailHeroModel {
                // The !! throws if the Parcel holds a null show or badge.
                return ItemDetailHeroModel(
                    show = parcel.readParcelable(ItemDetailHeroModel::class.java.classLoader)!!,
                    collectionId = parcel.readString(),
                    parentCollectionId = parcel.readString(),
                    locationContainer = parcel.readString(),
                    alias = parcel.readString(),
                    parentName = parcel.readString(),
                    uhdBadgeState = parcel.readParcelable(ItemDetailHeroModel::class.java.classLoader)!!,
                    shouldShowRating = parcel.readInt() != 0,
                    shouldShowResumeRating = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ItemDetailHeroModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
