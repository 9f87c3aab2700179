/*
 * Holds one video's metadata mapped from the SVideo client model and carries it between Android
 * components in a hand-written Parcel format. create converts an SVideo field by field. It hands
 * nested objects and taxonomy lists to each type's own mapper and recurses into parentVideo.
 * writeToParcel and VideoCreator.createFromParcel must walk exactly the same sequence. Nullable
 * values carry a 0/1 presence int before the value, lists carry their size before their elements,
 * and booleans travel as 0 or 1 ints. Adding, removing or reordering a field needs the same change
 * in both methods and in the constructor's parameter order.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SVideo
import java.io.Serializable
import java.util.Date

/**
 * VideoCreator calls this constructor with positional arguments, so the parameter order is part of
 * the parcel format. The default for isLive is derived from videoType: "LIVE" gives true, while a
 * null videoType is compared as "" and gives false.
 */
data class Video(
    val id: String?,
    val name: String?,
    val show: Show?,
    val channel: Channel?,
    val images: List<Image>,
    val publishStart: Date?,
    val publishEnd: Date?,
    val alternateId: String?,
    val videoType: String?,
    val airDate: Date?,
    val description: String?,
    val longDescription: String?,
    val contentPackages: List<ContentPackage>,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val videoDuration: Int?,
    val videoResolution: Int?,
    val minimumAge: Int?,
    val isFavorite: Boolean? = null,
    val drmEnabled: Boolean,
    val isNew: Boolean,
    val isNextEpisode: Boolean,
    val clearkeyEnabled: Boolean,
    val viewingHistory: ViewingHistory?,
    val isLive: Boolean = (videoType ?: "") == "LIVE",
    val route: Route,
    val broadcastType: String?,
    val materialType: String?,
    val sports: List<TaxonomyNode>,
    val magazines: List<TaxonomyNode>,
    val competitions: List<TaxonomyNode>,
    val events: List<TaxonomyNode>,
    val teams: List<TaxonomyNode>,
    val legs: List<TaxonomyNode>,
    val secondaryTitle: String?,
    val earliestPlayableStart: Date?,
    val availabilityWindows: List<AvailabilityWindow>?,
    val scheduleStart: Date? = null,
    val scheduleEnd: Date? = null,
    val contentRatings: List<ContentRating>,
    val contentDescriptors: List<ContentDescriptor>,
    val badges: List<TaxonomyNode>,
    val genresTaxonomy: List<TaxonomyNode>,
    val playbackAllowed: Boolean,
    val parentVideo: Video? = null,
    var assetQuality: List<TaxonomyNode> = emptyList(),
    val medalTypeLabel: List<TaxonomyNode>,
    val olympicsSports: List<TaxonomyNode>,
    val categories: List<TaxonomyNode>,
    val customAttributes: Map<String, String>? = null,
    val ratings: List<ContentRating2>,
    val ratingDescriptors: List<ContentRatingDescriptor>,
    val videoDownloadsEligibility: Eligibility,
    val sourceSystemId: String?
) : ContentMarker, Parcelable, Serializable {

    // A null videoType is compared as "", so it yields false. Only the exact, case-sensitive value
    // "LISTING" yields true.
    val isListing: Boolean get() = (videoType ?: "") == "LISTING"

    // Returns true only for a listing with both schedule bounds set, when the current time lies
    // inside them with both ends inclusive. For example, with a start of 10:00 and an end of
    // 11:00, a check at exactly 11:00 returns true and one at 11:01 returns false.
    val isWithinSchedule: Boolean
        get() {
            // Copying to locals lets the null check below narrow both bounds to non-null Date for
            // the comparisons.
            val start = scheduleStart
            val end = scheduleEnd
            if (start == null || end == null || !isListing) {
                return false
            }

            // The device clock is read on every access, so the result can change between two reads
            // of the same instance.
            val currentDate = Date()
            return currentDate >= start && currentDate <= end
        }

    // Returns 0 because the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the content to a [Parcel]
     *
     * @param parcel the destination parcel
     * @param flags the flags that can be used to write the parcelable content
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // run makes every unqualified write call below target this parcel, in the exact order
        // createFromParcel reads them back.
        parcel.run {
            writeString(id)
            writeString(name)
            // Encodes presence as 0 for null, or 1 followed by the nested object's own parcel
            // data. The reader branches on readInt() == 0.
            if (show == null) writeInt(0) else {
                writeInt(1)
                show.writeToParcel(parcel, flags)
            }
            if (channel == null) writeInt(0) else {
                writeInt(1)
                channel.writeToParcel(parcel, flags)
            }
            // Writes the size first so the reader knows how many elements to rebuild. An empty
            // list writes only the int 0.
            writeInt(images.size)
            images.forEach { it.writeToParcel(parcel, flags) }
            // writeSerializable accepts a null Date, and the reader casts readSerializable() back
            // to Date?.
            writeSerializable(publishStart)
            writeSerializable(publishEnd)
            writeString(alternateId)
            writeString(videoType)
            writeSerializable(airDate)
            writeString(description)
            writeString(longDescription)
            writeInt(contentPackages.size)
            contentPackages.forEach { it.writeToParcel(parcel, flags) }
            // A nullable Int takes two ints when present and one when absent. For example, season
            // 3 becomes 1, 3, while null becomes just 0.
            if (seasonNumber == null) writeInt(0) else {
                writeInt(1)
                writeInt(seasonNumber)
            }
            if (episodeNumber == null) writeInt(0) else {
                writeInt(1)
                writeInt(episodeNumber)
            }
            if (videoDuration == null) writeInt(0) else {
                writeInt(1)
                writeInt(videoDuration)
            }
            if (videoResolution == null) writeInt(0) else {
                writeInt(1)
                writeInt(videoResolution)
            }
            if (minimumAge == null) writeInt(0) else {
                writeInt(1)
                writeInt(minimumAge)
            }
            // Preserves three states: null writes 0, true writes 1 then 1, and false writes 1 then
            // 0.
            if (isFavorite == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isFavorite) 1 else 0)
            }
            // Non-null booleans take a single int, and the reader maps any non-zero value back to
            // true.
            writeInt(if (drmEnabled) 1 else 0)
            writeInt(if (isNew) 1 else 0)
            writeInt(if (isNextEpisode) 1 else 0)
            writeInt (if (clearkeyEnabled) 1 else 0)
            if (viewingHistory == null) writeInt(0) else {
                writeInt(1)
                viewingHistory.writeToParcel(parcel, flags)
            }
            // isLive is stored explicitly rather than re-derived. A parceled video therefore keeps
            // whatever isLive it was built with, even if that disagrees with videoType.
            writeInt(if (isLive) 1 else 0)
            // writeParcelable records the class together with the data. The reader passes a class
            // loader and applies !!, so route must always be present.
            writeParcelable(route, flags)
            writeString(broadcastType)
            writeString(materialType)
            writeInt(sports.size)
            sports.forEach { it.writeToParcel(parcel, flags) }
            writeInt(magazines.size)
            magazines.forEach { it.writeToParcel(parcel, flags) }
            writeInt(competitions.size)
            competitions.forEach { it.writeToParcel(parcel, flags) }
            writeInt(events.size)
            events.forEach { it.writeToParcel(parcel, flags) }
            writeInt(teams.size)
            teams.forEach { it.writeToParcel(parcel, flags) }
            writeInt(legs.size)
            legs.forEach { it.writeToParcel(parcel, flags) }
            writeString(secondaryTitle)
            writeSerializable(earliestPlayableStart)
            // Keeps null distinct from empty: null writes 0, an empty list writes 1 then 0, and a
            // list of two writes 1, 2 and then the two windows.
            if (availabilityWindows == null) writeInt(0) else {
                writeInt(1)
                writeInt(availabilityWindows.size)
                availabilityWindows.forEach { it.writeToParcel(parcel, flags) }
            }
            writeSerializable(scheduleStart)
            writeSerializable(scheduleEnd)
            writeInt(contentRatings.size)
            contentRatings.forEach { it.writeToParcel(parcel, flags) }
            writeInt(contentDescriptors.size)
            contentDescriptors.forEach { it.writeToParcel(parcel, flags) }
            writeInt(badges.size)
            badges.forEach { it.writeToParcel(parcel, flags) }
            writeInt(genresTaxonomy.size)
            genresTaxonomy.forEach { it.writeToParcel(parcel, flags) }
            writeInt(if (playbackAllowed) 1 else 0)
            // The parent is written in full in this same format, including its own parentVideo, so
            // a chain of parents nests recursively in the parcel.
            if (parentVideo == null) writeInt(0) else {
                writeInt(1)
                parentVideo.writeToParcel(parcel, flags)
            }
            // assetQuality is mutable, so whatever list it holds at write time is what gets
            // parceled.
            writeInt(assetQuality.size)
            assetQuality.forEach { it.writeToParcel(parcel, flags) }
            writeInt(medalTypeLabel.size)
            medalTypeLabel.forEach { it.writeToParcel(parcel, flags) }
            writeInt(olympicsSports.size)
            olympicsSports.forEach { it.writeToParcel(parcel, flags) }
            writeInt(categories.size)
            categories.forEach { it.writeToParcel(parcel, flags) }
            // Writes a presence marker, then the entry count, then each key followed by its value.
            // The reader rebuilds the map from these pairs in that order.
            if (customAttributes == null) writeInt(0) else {
                writeInt(1)
                writeInt(customAttributes.size)
                customAttributes.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
            writeInt(ratings.size)
            // Unlike the lists above, these elements go through writeParcelable, which adds class
            // information. The reader must therefore use readParcelable for them, not a CREATOR.
            ratings.forEach { writeParcelable(it, flags) }
            writeInt(ratingDescriptors.size)
            ratingDescriptors.forEach { writeParcelable(it, flags) }
            writeParcelable(videoDownloadsEligibility, flags)
            writeString(sourceSystemId)
        }
    }

    // Supplies the Parcelable CREATOR and the mappers that build a Video from the client model.
    companion object Companion {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = VideoCreator()

        /**
         * Maps nested and list fields through each type's own converter. isLive is not passed, so
         * it falls back to the videoType-based default. A null playbackAllowed becomes false, and
         * videoDownloadsEligibility is always set to Eligible whatever the source holds.
         * parentVideo is mapped by calling create again, so each level of parent becomes a full
         * Video.
         */
        fun create(sonic: SVideo): Video = Video(
            id = sonic.id,
            name = sonic.name,
            show = Show.fromShow(sonic.show),
            channel = Channel.create(sonic.channel),
            images = Image.fromSonicImages(sonic.images),
            publishStart =sonic.publishStart,
            publishEnd = sonic.publishEnd,
            alternateId = sonic.alternateId,
            videoType = sonic.videoType,
            airDate = sonic.airDate,
            description = sonic.description,
            longDescription = sonic.longDescription,
            contentPackages = ContentPackage.fromPackageList(sonic.contentPackages),
            seasonNumber = sonic.seasonNumber,
            episodeNumber = sonic.episodeNumber,
            videoDuration = sonic.videoDuration,
            videoResolution = sonic.videoResolution,
            minimumAge = sonic.minimumAge,
            isFavorite = sonic.isFavorite,
            drmEnabled = sonic.drmEnabled,
            isNew = sonic.isNew,
            isNextEpisode = sonic.isNextEpisode,
            clearkeyEnabled = sonic.clearkeyEnabled,
            viewingHistory = ViewingHistory.fromSViewingHistory(sonic.viewingHistory),
            route = Route.from(sonic.routes),
            broadcastType = sonic.broadcastType,
            materialType = sonic.materialType,
            sports = ChannelTagMapper.mapTaxonomies(sonic.sports),
            magazines = ChannelTagMapper.mapTaxonomies(sonic.magazines),
            competitions = ChannelTagMapper.mapTaxonomies(sonic.competitions),
            events = ChannelTagMapper.mapTaxonomies(sonic.events),
            teams = ChannelTagMapper.mapTaxonomies(sonic.teams),
            legs = ChannelTagMapper.mapTaxonomies(sonic.legs),
            secondaryTitle = sonic.secondaryTitle,
            earliestPlayableStart = sonic.earliestPlayableStart,
            availabilityWindows = AvailabilityWindow.fromSonicList(sonic.availabilityWindows),
            scheduleStart = sonic.scheduleStart,
            scheduleEnd = sonic.scheduleEnd,
            contentRatings = ContentRating.fromSContentRatings(sonic.contentRatings),
            contentDescriptors = ContentDescriptor.fromSContentDescriptors(sonic.contentDescriptors),
            badges = ChannelTagMapper.mapTaxonomies(sonic.badges),
            customAttributes = sonic.customAttributes,
            genresTaxonomy = ChannelTagMapper.mapTaxonomies(sonic.genresTaxonomy),
            assetQuality = ChannelTagMapper.mapTaxonomies(sonic.assetQuality),
            playbackAllowed = sonic.playbackAllowed ?: false,
            parentVideo = sonic.parentVideo?.let(::create),
            medalTypeLabel = ChannelTagMapper.mapTaxonomies(sonic.medalTypeLabel),
            olympicsSports = ChannelTagMapper.mapTaxonomies(sonic.olympicsSports),
            categories = ChannelTagMapper.mapTaxonomies(sonic.categories),
            ratings = ContentRating2.mapRatings(sonic.ratings),
            ratingDescriptors = ContentRatingDescriptor.mapRatingDescriptors(sonic.ratingDescriptors),
            videoDownloadsEligibility = Eligibility.Eligible,
            sourceSystemId = sonic.sourceSystemId
        )

        /**
         * Returns null for a null input, and otherwise behaves exactly like create.
         */
        fun createOrNull(sonic: SVideo?): Video? = sonic?.let(::create)
    }

    // Rebuilds a Video by reading the parcel back in the same order writeToParcel wrote it.
    class VideoCreator : Parcelable.Creator<Video> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each readInt or readString
         * below consumes the next value in written order. Inside the apply blocks, this refers to
         * the list being filled, which is why this@with is used to pass the parcel.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            Video(
                readString(),
                readString(),
                if (readInt() == 0) null else Show.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else Channel.CREATOR.createFromParcel(this),
                mutableListOf<Image>().apply { repeat(readInt()) { add(Image.CREATOR.createFromParcel(this@with)) } },
                readSerializable() as Date?,
                readSerializable() as Date?,
                readString(),
                readString(),
                readSerializable() as Date?,
                readString(),
                readString(),
                mutableListOf<ContentPackage>().apply { repeat(readInt()) { add(ContentPackage.CREATOR.createFromParcel(this@with)) } },
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                if (readInt() == 0) null else ViewingHistory.CREATOR.createFromParcel(this),
                readInt() != 0,
                readParcelable<Route>(Video::class.java.classLoader)!!,
                readString(),
                readString(),
                mutableListOf<TaxonomyNode>().apply { repeat(readInt()) { add(TaxonomyNode.CREATOR.createFromParcel(this@with)) } },
                mutableListOf<TaxonomyNode>().apply { repeat(readInt()) { add(TaxonomyNode.CREATOR.createFromParcel(this@with)) } },
                mutableListOf<TaxonomyNode>().apply { repeat(readInt()) { add(TaxonomyNode.CREATOR.createFromParcel(this@with)) } },
                mutableListOf<TaxonomyNode>().apply { repeat(readInt()) { add(TaxonomyNode.CREATOR.createFromParcel(this@with)) } },
                mutableListOf<TaxonomyNode>().apply { repeat(readInt()) { add(TaxonomyNode.CREATOR.createFromParcel(this@with)) } },
                mutableListOf<TaxonomyNode>().apply { repeat(readInt()) { add(TaxonomyNode.CREATOR.createFromParcel(this@with)) } },
                readString(),
                readSerializable() as Date?,
                if (readInt() == 0) null else {
                    // Inside this branch the presence marker has already been read as 1, so the
                    // next int is the window count.
                    mutableListOf<AvailabilityWindow>().apply { repeat(readInt()) { add(AvailabilityWindow.CREATOR.createFromParcel(this@with)) } }
                },
                readSerializable() as Date?,
                readSerializable() as Date?,
                mutableListOf<ContentRating>().apply { repeat(readInt()) { add(ContentRating.CREATOR.createFromParcel(this@with)) } },
                mutableListOf<ContentDescriptor>().apply { repeat(readInt()) { add(ContentDescriptor.CREATOR.createFromParcel(this@with)) } },
                mutableListOf<TaxonomyNode>().apply { repeat(readInt()) { add(TaxonomyNode.CREATOR.createFromParcel(this@with)) } },
                mutableListOf<TaxonomyNode>().apply { repeat(readInt()) { add(TaxonomyNode.CREATOR.createFromParcel(this@with)) } },
                readInt() != 0,
                if (readInt() == 0) null else Video.CREATOR.createFromParcel(this),
                mutableListOf<TaxonomyNode>().apply { repeat(readInt()) { add(TaxonomyNode.CREATOR.createFromParcel(this@with)) } },
                mutableListOf<TaxonomyNode>().apply { repeat(readInt()) { add(TaxonomyNode.CREATOR.createFromParcel(this@with)) } },
                mutableListOf<TaxonomyNode>().apply { repeat(readInt()) { add(TaxonomyNode.CREATOR.createFromParcel(this@with)) } },
                mutableListOf<TaxonomyNode>().apply { repeat(readInt()) { add(TaxonomyNode.CREATOR.createFromParcel(this@with)) } },
                if (readInt() == 0) null else mutableMapOf<String, String>().apply { repeat(readInt()) { put(readString()!!, readString()!!) } },
                mutableListOf<ContentRating2>().apply { repeat(readInt()) { (readParcelable<ContentRating2>(Video::class.java.classLoader)!!).let(::add) } },
                mutableListOf<ContentRatingDescriptor>().apply { repeat(readInt()) { readParcelable<ContentRatingDescriptor>(Video::class.java.classLoader)!!.let(::add) } },
                readParcelable<Eligibility>(Video::class.java.classLoader)!!,
                readString()
            )
        }

        /**
         * Supplies an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract requires.
         */
        override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
    }
}
