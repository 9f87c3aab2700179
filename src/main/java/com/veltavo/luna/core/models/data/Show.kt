/*
 * Show carries one show's metadata for the app layer. fromShow builds it from an SShow client
 * model by passing each nested list or object through its type's own converter. writeToParcel and
 * the Parcel constructor flatten and rebuild it so it can be passed between Android components.
 * The parcel layout is purely positional, so the write order in writeToParcel and the read order
 * in the constructor must stay identical field by field. Nullable scalars and objects carry a
 * leading 0/1 presence int, lists carry a leading size, and activeVideoForShow and isFavorite stay
 * mutable after construction.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SShow
import java.io.Serializable

/**
 * Among the lists, only seasonNumbers may itself be null, and the parcel code keeps that
 * distinction with a presence flag. The other lists are always written as a size plus items, so an
 * empty list round-trips as size 0. Only ratings and ratingDescriptors allow null elements.
 */
data class Show(
    val id: String?,
    val alternateId: String?,
    val name: String?,
    val analyticsId: String?,
    val universalId: String?,
    val description: String?,
    val longDescription: String?,
    val isWebExclusive: Boolean,
    val seasonNumbers: List<Int>?,
    val videoCount: Int?,
    val episodeCount: Int?,
    val images: List<Image>,
    val primaryChannel: Channel?,
    val genres: List<Genre>,
    val tags: List<Tag>,
    val contentPackages: List<ContentPackage>,
    var activeVideoForShow: Video?,
    val route: Route?,
    val url: String?,
    val badges: List<TaxonomyNode>,
    var isFavorite: Boolean?,
    val hasNewEpisodes: Boolean,
    val genresTaxonomy: List<TaxonomyNode>,
    val assetQuality: List<TaxonomyNode>,
    val channelTags: List<TaxonomyNode>,
    val availabilityMessaging: List<TaxonomyNode>,
    val contentRatings: List<ContentRating>,
    val contentDescriptors: List<ContentDescriptor>,
    val ratings: List<Rating?>,
    val ratingDescriptors: List<ContentRatingDescriptor?>
) : ContentMarker, Parcelable, Serializable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, with a flag int of 0 meaning
     * null for each nullable field. A single missing or extra read shifts every later value and
     * corrupts the whole object instead of failing cleanly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
            // The count follows the presence flag, so a parcel holding 1, 2, 4, 7 yields
            // seasonNumbers [4, 7], while a leading 0 yields null and reads nothing more.
            val n = parcel.readInt()
            for (i in 0 until n) add(parcel.readInt())
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        ArrayList<Image>().apply {
            // Images are read with Image.CREATOR directly and the stream holds no class name, so
            // it must contain plain Image.writeToParcel output, as writeToParcel produces.
            val n = parcel.readInt()
            for (i in 0 until n) add(Image.CREATOR.createFromParcel(parcel))
        },
        if (parcel.readInt() == 0) null else Channel.CREATOR.createFromParcel(parcel),
        ArrayList<Genre>().apply {
            val n = parcel.readInt()
            for (i in 0 until n) add(Genre.CREATOR.createFromParcel(parcel))
        },
        ArrayList<Tag>().apply {
            val n = parcel.readInt()
            for (i in 0 until n) add(Tag.CREATOR.createFromParcel(parcel))
        },
        ArrayList<ContentPackage>().apply {
            val n = parcel.readInt()
            for (i in 0 until n) add(ContentPackage.CREATOR.createFromParcel(parcel))
        },
        if (parcel.readInt() == 0) null else Video.CREATOR.createFromParcel(parcel),
        parcel.readParcelable<Route>(Show::class.java.classLoader),
        parcel.readString(),
        ArrayList<TaxonomyNode>().apply {
            val n = parcel.readInt()
            for (i in 0 until n) add(TaxonomyNode.CREATOR.createFromParcel(parcel))
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0,
        ArrayList<TaxonomyNode>().apply {
            // These four TaxonomyNode lists bind positionally to genresTaxonomy, assetQuality,
            // channelTags and availabilityMessaging, the same order writeToParcel uses. Because
            // they share an element type, swapping two would still parse but would put data in the
            // wrong field.
            val n = parcel.readInt()
            for (i in 0 until n) add(TaxonomyNode.CREATOR.createFromParcel(parcel))
        },
        ArrayList<TaxonomyNode>().apply {
            val n = parcel.readInt()
            for (i in 0 until n) add(TaxonomyNode.CREATOR.createFromParcel(parcel))
        },
        ArrayList<TaxonomyNode>().apply {
            val n = parcel.readInt()
            for (i in 0 until n) add(TaxonomyNode.CREATOR.createFromParcel(parcel))
        },
        ArrayList<TaxonomyNode>().apply {
            val n = parcel.readInt()
            for (i in 0 until n) add(TaxonomyNode.CREATOR.createFromParcel(parcel))
        },
        ArrayList<ContentRating>().apply {
            val n = parcel.readInt()
            for (i in 0 until n) add(ContentRating.CREATOR.createFromParcel(parcel))
        },
        ArrayList<ContentDescriptor>().apply {
            val n = parcel.readInt()
            for (i in 0 until n) add(ContentDescriptor.CREATOR.createFromParcel(parcel))
        },
        ArrayList<Rating?>().apply {
            val n = parcel.readInt()
            // Unlike the other lists, each rating is read with readParcelable, which reads a class
            // name first and can return null. This matches the writeParcelable calls used for
            // ratings, and null entries keep their positions.
            for (i in 0 until n) add(parcel.readParcelable(Show::class.java.classLoader))
        },
        ArrayList<ContentRatingDescriptor?>().apply {
            val n = parcel.readInt()
            for (i in 0 until n) add(parcel.readParcelable(Show::class.java.classLoader))
        }
    )

    /**
     * Writes every field in declaration order; any field added, removed or reordered here needs
     * the same change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(alternateId)
        parcel.writeString(name)
        parcel.writeString(analyticsId)
        parcel.writeString(universalId)
        parcel.writeString(description)
        parcel.writeString(longDescription)
        // Booleans go out as ints, 1 for true and 0 for false, and the constructor reads them back
        // with != 0.
        parcel.writeInt(if (isWebExclusive) 1 else 0)
        // For example, seasonNumbers [4, 7] writes 1, 2, 4, 7, an empty list writes 1, 0, and null
        // writes a single 0.
        if (seasonNumbers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seasonNumbers.size)
            for (season in seasonNumbers) {
                parcel.writeInt(season)
            }
        }
        if (videoCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoCount)
        }
        if (episodeCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(episodeCount)
        }
        // Non-null lists are written as a size followed by each element's own writeToParcel
        // output, with no per-element flag or class name, so these elements cannot be null.
        parcel.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(parcel, flags)
        }
        if (primaryChannel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            primaryChannel.writeToParcel(parcel, flags)
        }
        parcel.writeInt(genres.size)
        for (genre in genres) {
            genre.writeToParcel(parcel, flags)
        }
        parcel.writeInt(tags.size)
        for (tag in tags) {
            tag.writeToParcel(parcel, flags)
        }
        parcel.writeInt(contentPackages.size)
        for (contentPackage in contentPackages) {
            contentPackage.writeToParcel(parcel, flags)
        }
        if (activeVideoForShow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The safe call is needed because activeVideoForShow is a var, which Kotlin will not
            // smart-cast after the null check above.
            activeVideoForShow?.writeToParcel(parcel, flags)
        }
        // writeParcelable records the class name and handles null itself, so route gets no
        // separate presence flag; the constructor reads it back with readParcelable.
        parcel.writeParcelable(route, flags)
        parcel.writeString(url)
        parcel.writeInt(badges.size)
        for (badge in badges) {
            badge.writeToParcel(parcel, flags)
        }
        // isFavorite has three states: null writes 0, true writes 1, 1, and false writes 1, 0.
        if (isFavorite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFavorite == true) 1 else 0)
        }
        parcel.writeInt(if (hasNewEpisodes) 1 else 0)
        parcel.writeInt(genresTaxonomy.size)
        for (genreTaxonomy in genresTaxonomy) {
            genreTaxonomy.writeToParcel(parcel, flags)
        }
        parcel.writeInt(assetQuality.size)
        for (asset in assetQuality) {
            asset.writeToParcel(parcel, flags)
        }
        parcel.writeInt(channelTags.size)
        for (channelTags in channelTags) {
            channelTags.writeToParcel(parcel, flags)
        }
        parcel.writeInt(availabilityMessaging.size)
        for (channelTags in availabilityMessaging) {
            channelTags.writeToParcel(parcel, flags)
        }
        parcel.writeInt(contentRatings.size)
        for (contentRating in contentRatings) {
            contentRating.writeToParcel(parcel, flags)
        }
        parcel.writeInt(contentDescriptors.size)
        for (contentDescriptor in contentDescriptors) {
            contentDescriptor.writeToParcel(parcel, flags)
        }
        // ratings and ratingDescriptors use writeParcelable per element because their elements are
        // nullable, and writeParcelable handles a null element without an extra flag.
        parcel.writeInt(ratings.size)
        for (rating in ratings) {
            parcel.writeParcelable(rating, flags)
        }
        parcel.writeInt(ratingDescriptors.size)
        for (ratingDescriptor in ratingDescriptors) {
            parcel.writeParcelable(ratingDescriptor, flags)
        }
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors for this parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion compiles to the static CREATOR field that Parcel looks up
     * when unparceling a Show; it also hosts the SShow mapper.
     */
    companion object CREATOR : Parcelable.Creator<Show> {

        /**
         * Returns null only for a null input. Otherwise it copies scalar fields straight across
         * and delegates each nested list or object to its type's converter, so null handling for
         * those inputs rests with those converters.
         */
        fun fromShow(show: SShow?): Show? {
            return if (show == null) {
                null
            } else {
                val id = show.id
                val alternateId = show.alternateId
                val name = show.name
                val analyticsId = show.analyticsId
                val universalId = show.universalId
                val description = show.description
                val longDescription = show.longDescription
                val isWebExclusive = show.isWebExclusive
                val seasonNumbers = show.seasonNumbers
                val videoCount = show.videoCount
                val episodeCount = show.episodeCount
                val images = Image.fromSonicImages(show.images)
                val primaryChannel =
                    Channel.create(show.primaryChannel)
                val genres = Genre.fromSonicGenres(show.genres)
                val tags = Tag.fromSonicTags(show.tags)
                val packages =
                    ContentPackage.fromPackageList(show.contentPackages)
                val activeVideo =
                    show.activeVideo?.let { Video.create(it) }
                val routes = Route.from(show.routes)
                // url is the url of the first route, or null when routes is null or empty; route
                // itself is built separately by Route.from from the same source list.
                val href = show.routes?.map { it.url }?.firstOrNull()
                // Every taxonomy-style list goes through TaxonomyMapper, so all of them share the
                // TaxonomyNode element type.
                val badges = ChannelTagMapper.mapTaxonomies(show.badges)
                val genresTaxonomy = ChannelTagMapper.mapTaxonomies(show.genresTaxonomy)
                val isFavorite = show.isFavorite
                val hasNewEpisodes = show.hasNewEpisodes
                val channelTags = ChannelTagMapper.mapTaxonomies(show.channelTags)
                val assetQuality = ChannelTagMapper.mapTaxonomies(show.assetQuality)
                val availabilityMessaging = ChannelTagMapper.mapTaxonomies(show.availabilityMessaging)
                val contentRatings = ContentRating.fromSContentRatings(show.contentRatings)
                val contentDescriptors = ContentDescriptor.fromSContentDescriptors(show.contentDescriptors)
                val ratings = Rating.from(show.ratings)
                val ratingDescriptors = ContentRatingDescriptor.mapRatingDescriptors(show.ratingDescriptors)
                Show(
                    id = id,
                    alternateId = alternateId,
                    name = name,
                    analyticsId = analyticsId,
                    universalId = universalId,
                    description = description,
                    longDescription = longDescription,
                    isWebExclusive = isWebExclusive,
                    seasonNumbers = seasonNumbers,
                    videoCount = videoCount,
                    episodeCount = episodeCount,
                    images = images,
                    primaryChannel = primaryChannel,
                    genres = genres,
                    tags = tags,
                    contentPackages = packages,
                    activeVideoForShow = activeVideo,
                    route = routes,
                    url = href,
                    badges = badges,
                    isFavorite = isFavorite,
                    hasNewEpisodes = hasNewEpisodes,
                    genresTaxonomy = genresTaxonomy,
                    assetQuality = assetQuality,
                    channelTags = channelTags,
                    availabilityMessaging = availabilityMessaging,
                    contentRatings = contentRatings,
                    contentDescriptors = contentDescriptors,
                    ratings = ratings,
                    ratingDescriptors = ratingDescriptors
                )
            }
        }

        /**
         * Delegates to the secondary constructor, which must consume exactly what writeToParcel
         * produced.
         */
        override fun createFromParcel(parcel: Parcel): Show {
            return Show(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcel expects when it
         * reads arrays of Show.
         */
        override fun newArray(size: Int): Array<Show?> {
            return arrayOfNulls(size)
        }
    }
}
