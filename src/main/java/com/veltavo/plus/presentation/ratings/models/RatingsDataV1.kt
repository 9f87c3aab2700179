/*
 * Carries optional lists of content ratings and content descriptors across an Android Parcel with
 * hand-written Parcelable code. writeToParcel and the nested creator must agree on a fixed order:
 * ratings first, then descriptors, each written as a presence int, then a size, then the elements.
 * Any change on one side needs the same change on the other.
 */
package com.veltavo.plus.presentation.ratings.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.luna.core.models.data.ContentDescriptor
import com.veltavo.luna.core.models.data.ContentRating

@Suppress("UNCHECKED_CAST")
data class RatingsDataV1(
    val contentRatings: List<ContentRating>?,
    val contentDescriptors: List<ContentDescriptor>?
) : Parcelable {
    @Suppress("unused")
    fun getContentRatingsList(): List<ContentRating>? = contentRatings

    override fun describeContents(): Int = 0

    /**
     * Example: two ratings and null descriptors write 1, 2, the two parcelables, then 0. An empty
     * list writes 1, 0 and reads back as an empty list rather than null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (contentRatings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(contentRatings.size)
            for (contentRating in contentRatings) {
                out.writeParcelable(contentRating, flags)
            }
        }

        if (contentDescriptors == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(contentDescriptors.size)
            for (contentDescriptor in contentDescriptors) {
                out.writeParcelable(contentDescriptor, flags)
            }
        }
    }

    class RatingsDataV1Creator : Parcelable.Creator<RatingsDataV1> {
        override fun createFromParcel(parcel: Parcel): RatingsDataV1 {
            val contentRatings = if (parcel.readInt() == 0) {
                null
            } else {
                // readParcelable returns nullable elements, so the built list is cast to the
                // non-null element type; this is the unchecked cast the class annotation
                // suppresses.
                Array(parcel.readInt()) {
                    parcel.readParcelable<ContentRating>(RatingsDataV1::class.java.classLoader)
                }.toList() as List<ContentRating>
            }
            val contentDescriptors = if (parcel.readInt() == 0) {
                null
            } else {
                Array(parcel.readInt()) {
                    parcel.readParcelable<ContentDescriptor>(RatingsDataV1::class.java.classLoader)
                }.toList() as List<ContentDescriptor>
            }
            return RatingsDataV1(contentRatings, contentDescriptors)
        }

        override fun newArray(size: Int): Array<RatingsDataV1?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RatingsDataV1> = RatingsDataV1Creator()
    }
}
