/*
 * Holds optional lists of ContentRating2 ratings and their descriptors, and parcels them by hand.
 * The stream holds the ratings first, then the descriptors. Each is written as a 0 flag for null,
 * or as a 1 flag followed by the count and the elements.
 */
package com.veltavo.plus.presentation.ratings.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.luna.core.models.data.ContentRating2
import com.veltavo.luna.core.models.data.ContentRatingDescriptor

@Suppress("UNCHECKED_CAST")
data class RatingsDataV2(
    val ratings: List<ContentRating2>?,
    val ratingDescriptors: List<ContentRatingDescriptor>?
) : Parcelable {
    @Suppress("unused")
    fun getRatingsList(): List<ContentRating2>? = ratings

    @Suppress("unused")
    fun getRatingDescriptorsList(): List<ContentRatingDescriptor>? = ratingDescriptors

    override fun describeContents(): Int = 0

    /**
     * The order of writes here is the contract that createFromParcel reads back; reordering either
     * block breaks every read after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (ratings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ratings.size)
            for (contentRating in ratings) {
                out.writeParcelable(contentRating, flags)
            }
        }

        if (ratingDescriptors == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ratingDescriptors.size)
            for (contentDescriptor in ratingDescriptors) {
                out.writeParcelable(contentDescriptor, flags)
            }
        }
    }

    class RatingsDataV2Creator : Parcelable.Creator<RatingsDataV2> {
        override fun createFromParcel(parcel: Parcel): RatingsDataV2 {
            // The creator's locals keep the first version's names, but they fill ratings and
            // ratingDescriptors by their position in the constructor call.
            val contentRatings = if (parcel.readInt() == 0) {
                null
            } else {
                Array(parcel.readInt()) {
                    // Elements are read with this class's class loader so that the ContentRating2
                    // creator can be found. The nullable results are then cast to the non-null
                    // list type.
                    parcel.readParcelable<ContentRating2>(RatingsDataV2::class.java.classLoader)
                }.toList() as List<ContentRating2>
            }
            val contentDescriptors = if (parcel.readInt() == 0) {
                null
            } else {
                Array(parcel.readInt()) {
                    parcel.readParcelable<ContentRatingDescriptor>(RatingsDataV2::class.java.classLoader)
                }.toList() as List<ContentRatingDescriptor>
            }
            return RatingsDataV2(contentRatings, contentDescriptors)
        }

        override fun newArray(size: Int): Array<RatingsDataV2?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingsDataV2> = RatingsDataV2Creator()
    }
}
