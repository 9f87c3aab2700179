/*
 * Holds a flat snapshot of a Video's fields, wrapped by ItemClick.VideoItemClick and moved between
 * components as a Parcelable. fromVideo reduces the Video's nested data to strings, name lists and
 * code/system pairs. writeToParcel and createFromParcel must handle the twenty properties in the
 * same order, using the same encoding for each. equals, hashCode and toString are written out by
 * hand over all twenty properties, so any new property has to be added to each of them as well as
 * to both parcel methods.
 */
package com.veltavo.luna.core.models.templateengine

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.data.Video

class VideoItemContext(
    val id: String,
    val name: String,
    val videoType: String?,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val videoDuration: Int?,
    val isLive: Boolean,
    val broadcastType: String?,
    val materialType: String?,
    val sports: List<String>,
    val magazines: List<String>,
    val competitions: List<String>,
    val events: List<String>,
    val legs: List<String>,
    val secondaryTitle: String?,
    val badges: List<String>,
    val genresTaxonomy: List<String>,
    val ratings: List<Pair<String, String>>,
    val route: String?,
    val olympicsSports: List<String>,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * List properties are compared by content and order, so sports ["a","b"] does not equal
     * ["b","a"]. Each rating Pair is compared by both its components.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoItemContext) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (videoType != other.videoType) return false
        if (seasonNumber != other.seasonNumber) return false
        if (episodeNumber != other.episodeNumber) return false
        if (videoDuration != other.videoDuration) return false
        if (isLive != other.isLive) return false
        if (broadcastType != other.broadcastType) return false
        if (materialType != other.materialType) return false
        if (sports != other.sports) return false
        if (magazines != other.magazines) return false
        if (competitions != other.competitions) return false
        if (events != other.events) return false
        if (legs != other.legs) return false
        if (secondaryTitle != other.secondaryTitle) return false
        if (badges != other.badges) return false
        if (genresTaxonomy != other.genresTaxonomy) return false
        if (ratings != other.ratings) return false
        if (route != other.route) return false
        if (olympicsSports != other.olympicsSports) return false
        return true
    }

    /**
     * Folds the properties in the same order that equals checks them, using result = 31 * result +
     * next. A null nullable property contributes 0. Objects that are equal therefore get equal
     * hashes, provided both methods cover the same fields.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (videoType?.hashCode() ?: 0)
        result = 31 * result + (seasonNumber?.hashCode() ?: 0)
        result = 31 * result + (episodeNumber?.hashCode() ?: 0)
        result = 31 * result + (videoDuration?.hashCode() ?: 0)
        // The Boolean contributes 1 when live and 0 otherwise, matching how it is written to the
        // parcel.
        result = 31 * result + (if (isLive) 1 else 0)
        result = 31 * result + (broadcastType?.hashCode() ?: 0)
        result = 31 * result + (materialType?.hashCode() ?: 0)
        result = 31 * result + sports.hashCode()
        result = 31 * result + magazines.hashCode()
        result = 31 * result + competitions.hashCode()
        result = 31 * result + events.hashCode()
        result = 31 * result + legs.hashCode()
        result = 31 * result + (secondaryTitle?.hashCode() ?: 0)
        result = 31 * result + badges.hashCode()
        result = 31 * result + genresTaxonomy.hashCode()
        result = 31 * result + ratings.hashCode()
        result = 31 * result + (route?.hashCode() ?: 0)
        result = 31 * result + olympicsSports.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoItemContext(id=$id, name=$name, videoType=$videoType, seasonNumber=$seasonNumber, episodeNumber=$episodeNumber, videoDuration=$videoDuration, isLive=$isLive, broadcastType=$broadcastType, materialType=$materialType, sports=$sports, magazines=$magazines, competitions=$competitions, events=$events, legs=$legs, secondaryTitle=$secondaryTitle, badges=$badges, genresTaxonomy=$genresTaxonomy, ratings=$ratings, route=$route, olympicsSports=$olympicsSports)"
    }

    /**
     * The parcel layout is positional, with no field names or version. Each write here has a
     * matching read at the same position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(videoType)
        // Each nullable Int is written as a presence flag followed by its value. For example,
        // seasonNumber 3 writes 1 then 3, while null writes only 0 and the reader then skips the
        // value read.
        if (seasonNumber == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(seasonNumber)
        }
        if (episodeNumber == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(episodeNumber)
        }
        if (videoDuration == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(videoDuration)
        }
        // The Boolean is stored as an int: 1 for true and 0 for false. The reader treats any
        // nonzero value as true.
        out.writeInt(if (isLive) 1 else 0)
        out.writeString(broadcastType)
        out.writeString(materialType)
        out.writeStringList(sports)
        out.writeStringList(magazines)
        out.writeStringList(competitions)
        out.writeStringList(events)
        out.writeStringList(legs)
        out.writeString(secondaryTitle)
        out.writeStringList(badges)
        out.writeStringList(genresTaxonomy)
        // Ratings are written as a count followed by each pair serialized.
        out.writeInt(ratings.size)
        ratings.forEach {
            // Kotlin's Pair implements java.io.Serializable, so each rating goes through Java
            // serialization rather than two plain string writes.
            out.writeSerializable(it)
        }
        out.writeString(route)
        out.writeStringList(olympicsSports)
    }

    companion object CREATOR : Parcelable.Creator<VideoItemContext> {
        /**
         * A null id or name becomes an empty string through orEmpty. Taxonomy-like lists keep only
         * each element's name, and ratings keep each content rating's code and system as a Pair.
         * The route URL is kept only for Route.Valid; any other Route gives null.
         */
        fun fromVideo(video: Video): VideoItemContext {
            return VideoItemContext(
                id = video.id.orEmpty(),
                name = video.name.orEmpty(),
                videoType = video.videoType,
                seasonNumber = video.seasonNumber,
                episodeNumber = video.episodeNumber,
                videoDuration = video.videoDuration,
                isLive = video.isLive,
                broadcastType = video.broadcastType,
                materialType = video.materialType,
                sports = video.sports.map { it.name },
                magazines = video.magazines.map { it.name },
                competitions = video.competitions.map { it.name },
                events = video.events.map { it.name },
                legs = video.legs.map { it.name },
                secondaryTitle = video.secondaryTitle,
                badges = video.badges.map { it.name },
                genresTaxonomy = video.genresTaxonomy.map { it.name },
                ratings = video.contentRatings.map { Pair(it.code, it.system) },
                route = (video.route as? Route.Valid)?.url,
                olympicsSports = video.olympicsSports.map { it.name }
            )
        }

        /**
         * Kotlin evaluates the arguments in the order they are written, not in the constructor's
         * parameter order. This argument list is therefore the read order and must match
         * writeToParcel line for line. The !! on id, name and the string lists relies on the
         * writer always writing those non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): VideoItemContext {
            return VideoItemContext(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                videoType = parcel.readString(),
                seasonNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                episodeNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                videoDuration = if (parcel.readInt() == 0) null else parcel.readInt(),
                isLive = parcel.readInt() != 0,
                broadcastType = parcel.readString(),
                materialType = parcel.readString(),
                sports = parcel.createStringArrayList()!!,
                magazines = parcel.createStringArrayList()!!,
                competitions = parcel.createStringArrayList()!!,
                events = parcel.createStringArrayList()!!,
                legs = parcel.createStringArrayList()!!,
                secondaryTitle = parcel.readString(),
                badges = parcel.createStringArrayList()!!,
                genresTaxonomy = parcel.createStringArrayList()!!,
                ratings = arrayListOf<Pair<String, String>>().apply {
                    // Reads the count written before the pairs and then that many serialized
                    // pairs. A count of 0 yields an empty list.
                    repeat(parcel.readInt()) {
                        // The cast is unchecked. It holds only because writeToParcel writes
                        // nothing but Pair<String, String> values at this position.
                        add(parcel.readSerializable() as Pair<String, String>)
                    }
                },
                route = parcel.readString(),
                olympicsSports = parcel.createStringArrayList()!!,
            )
        }

        /**
         * The interface requires this method; it returns an array of the requested size filled
         * with nulls.
         */
        override fun newArray(size: Int): Array<VideoItemContext?> = arrayOfNulls(size)
    }
}
