/*
 * Holds one channel's data, built from a Sonic SChannel by create and passed between Android
 * components as a Parcelable (it is also Serializable). writeToParcel and CREATOR.createFromParcel
 * form a pair that must write and read every field in the same order and encoding. Nullable
 * Booleans are sent as a presence int followed by the value, and each list is sent as a count
 * followed by its elements in their own parcel form.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SChannel
import java.io.Serializable

data class Channel(
        val id: String?,
        val alternateId: String?,
        val channelCode: String?,
        val name: String?,
        val description: String?,
        val hasLiveStream: Boolean?,
        val images: List<Image>,
        val contentPackages: List<com.veltavo.luna.core.models.data.Package>,
        val route: RouteResult,
        val isFavorite: Boolean?,
        val playbackAllowed: Boolean?,
        val contentRatings: List<ContentRating>,
        val contentDescriptors: List<ContentDescriptor>,
        val channelTags: List<TaxonomyNode>,
        val graceNoteId: String
) : ContentMarker, Parcelable, Serializable {

    /**
     * The write order here is the read order in createFromParcel, so adding, removing or moving a
     * field means changing both methods in the same way.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(alternateId)
        out.writeString(channelCode)
        out.writeString(name)
        out.writeString(description)
        // Nullable Boolean encoding, for example null writes [0], true writes [1, 1] and false
        // writes [1, 0]; the reader treats any nonzero first int as present.
        when (hasLiveStream) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (hasLiveStream) 1 else 0)
            }
        }

        // The count comes first so the reader knows how many elements to read; elements are
        // written inline with their own writeToParcel, so no class name is stored and the reader
        // must call Image.CREATOR directly.
        out.writeInt(images.size)
        images.forEach { it.writeToParcel(out, flags) }

        out.writeInt(contentPackages.size)
        contentPackages.forEach { it.writeToParcel(out, flags) }

        // Unlike the lists, route goes through writeParcelable, which records its class name, so
        // the reader must use readParcelable rather than a CREATOR call.
        out.writeParcelable(route, flags)

        when (isFavorite) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (isFavorite) 1 else 0)
            }
        }

        when (playbackAllowed) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (playbackAllowed) 1 else 0)
            }
        }

        out.writeInt(contentRatings.size)
        contentRatings.forEach { it.writeToParcel(out, flags) }

        out.writeInt(contentDescriptors.size)
        contentDescriptors.forEach { it.writeToParcel(out, flags) }

        out.writeInt(channelTags.size)
        channelTags.forEach { it.writeToParcel(out, flags) }

        // graceNoteId has a non-null type, so this string is never null and the reader's !! holds.
        out.writeString(graceNoteId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = object : Parcelable.Creator<Channel> {
            override fun newArray(size: Int): Array<Channel?> {
                return Array(size) { null }
            }

            override fun createFromParcel(parcel: Parcel): Channel {
                val id = parcel.readString()
                val alternateId = parcel.readString()
                val channelCode = parcel.readString()
                val name = parcel.readString()
                val description = parcel.readString()
                // Reads the presence flag first; only when it is nonzero is a second int read, and
                // that value maps to true when nonzero.
                val hasLiveStream = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
                val images = ArrayList<Image>()
                // The range is built once, so readInt runs a single time and takes the count
                // before any element is read.
                for (i in 0 until parcel.readInt()) {
                    images += Image.CREATOR.createFromParcel(parcel)
                }
                val packages = ArrayList<com.veltavo.luna.core.models.data.Package>()
                for (i in 0 until parcel.readInt()) {
                    packages += com.veltavo.luna.core.models.data.Package.CREATOR.createFromParcel(parcel)
                }
                // Channel's class loader resolves the recorded RouteResult class; !! throws if a
                // null parcelable was read.
                val route = parcel.readParcelable<RouteResult>(Channel::class.java.classLoader)!!
                val isFavorite = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
                val playbackAllowed = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
                val contentRatings = ArrayList<ContentRating>()
                for (i in 0 until parcel.readInt()) {
                    contentRatings += ContentRating.CREATOR.createFromParcel(parcel)
                }
                val contentDescriptors = ArrayList<ContentDescriptor>()
                for (i in 0 until parcel.readInt()) {
                    contentDescriptors += ContentDescriptor.CREATOR.createFromParcel(parcel)
                }
                val channelTags = ArrayList<TaxonomyNode>()
                for (i in 0 until parcel.readInt()) {
                    channelTags += TaxonomyNode.CREATOR.createFromParcel(parcel)
                }
                val graceNoteId = parcel.readString()!!

                return Channel(id, alternateId, channelCode, name, description, hasLiveStream, images, packages, route, isFavorite, playbackAllowed, contentRatings, contentDescriptors, channelTags, graceNoteId)
            }
        }

        /**
         * Returns null for a null SChannel; otherwise each Sonic field goes through its matching
         * converter, and graceNoteId falls back to "" when identifiers or analyticsId is null so
         * the non-null field always gets a value.
         */
        fun create(channel: SChannel?) = channel?.let {
            Channel(
                    id = it.id,
                    alternateId = it.alternateId,
                    channelCode = it.channelCode,
                    name = it.name,
                    description = it.description,
                    hasLiveStream = it.hasLiveStream,
                    images = Image.fromSonicImages(it.images),
                    contentPackages = Package.from(it.contentPackages),
                    route = RouteResult.fromRoutes(it.routes),
                    isFavorite = it.isFavorite,
                    playbackAllowed = it.playbackAllowed,
                    contentRatings = ContentRating.fromSContentRatings(it.contentRatings),
                    contentDescriptors = ContentDescriptor.fromSContentDescriptors(it.contentDescriptors),
                    channelTags = ChannelTagMapper.mapTaxonomies(it.channelTags),
                    graceNoteId = it.identifiers?.analyticsId ?: ""
            )
        }
    }
}
