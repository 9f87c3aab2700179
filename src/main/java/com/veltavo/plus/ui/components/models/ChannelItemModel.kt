/*
 * Carries a channel's ids, text, images, content packages and three optional flags, and moves them
 * across Android Parcels. A Parcel holds no field names, so writeToParcel and createFromParcel
 * must handle the same fields in the same order. Adding or reordering a property means changing
 * both in step.
 */
package com.veltavo.plus.ui.components.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.luna.core.models.data.ContentPackage
import com.veltavo.luna.core.models.data.Image

data class ChannelItemModel(
    val id: String?,
    val title: String?,
    val description: String?,
    var alternateId: String?,
    var images: List<Image>,
    var logoImage: String?,
    var coverImage: String?,
    var contentPackages: List<ContentPackage>,
    var hasLiveStream: Boolean?,
    val isFavorite: Boolean?,
    val playbackAllowed: Boolean?
) : Parcelable {

    /**
     * Field order is the wire format: four strings, the image list, two strings, the package list,
     * then the three nullable flags.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeString(alternateId)
        // The size goes first so the reader knows how many parcelables follow, and an empty list
        // writes just 0.
        out.writeInt(images.size)
        images.forEach { out.writeParcelable(it, flags) }
        out.writeString(logoImage)
        out.writeString(coverImage)
        out.writeInt(contentPackages.size)
        contentPackages.forEach { out.writeParcelable(it, flags) }
        // Each nullable Boolean takes a presence int and, only when present, a value int: null
        // writes 0, true writes 1 then 1, and false writes 1 then 0.
        when (hasLiveStream) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (hasLiveStream!!
                ) 1 else 0)
            }
        }
        when (isFavorite) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (isFavorite
                ) 1 else 0)
            }
        }
        when (playbackAllowed) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (playbackAllowed
                ) 1 else 0)
            }
        }
    }

    /**
     * 0 means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so the Parcelable machinery finds it as the class's static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<ChannelItemModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ChannelItemModel {
            val id = parcel.readString()
            val title = parcel.readString()
            val description = parcel.readString()
            val alternateId = parcel.readString()
            // Lists are written as a size followed by each parcelable element
            val imageCount = parcel.readInt()
            // readParcelable returns a nullable value, hence ArrayList<Image?>. The cast at
            // construction relies on the writer having stored only non-null elements, which holds
            // because images is a List<Image>.
            val images = ArrayList<Image?>(imageCount)
            for (i in 0 until imageCount) {
                images.add(parcel.readParcelable(ChannelItemModel::class.java.classLoader))
            }
            val logoImage = parcel.readString()
            val coverImage = parcel.readString()
            val contentPackageCount = parcel.readInt()
            val contentPackages = ArrayList<ContentPackage?>(contentPackageCount)
            for (i in 0 until contentPackageCount) {
                contentPackages.add(parcel.readParcelable(ChannelItemModel::class.java.classLoader))
            }
            // A presence int of 0 gives null. Any other value means a second int follows, and a
            // nonzero second int reads as true.
            val hasLiveStream = when (parcel.readInt()) {
                0 -> null
                else -> (parcel.readInt() != 0)
            }
            val isFavorite = when (parcel.readInt()) {
                0 -> null
                else -> (parcel.readInt() != 0)
            }
            val playbackAllowed = when (parcel.readInt()) {
                0 -> null
                else -> (parcel.readInt() != 0)
            }
            return ChannelItemModel(
                id,
                title,
                description,
                alternateId,
                images as List<Image>,
                logoImage,
                coverImage,
                contentPackages as List<ContentPackage>,
                hasLiveStream,
                isFavorite,
                playbackAllowed
            )
        }

        /**
         * The framework calls this when unparcelling arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<ChannelItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
