/*
 * Maps SContentRating values to a non-null code and system pair that can be passed through a
 * Parcel or serialized; CREATOR reads back what writeToParcel writes.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SContentRating
import java.io.Serializable

data class ContentRating(val code: String, val system: String) : Parcelable, Serializable {

    companion object FACTORY {
        @JvmField val CREATOR: Parcelable.Creator<ContentRating> = ContentRatingCreator()

        fun fromSContentRating(sContentRating: SContentRating):ContentRating {
            // A null code or system from the source becomes an empty string.
            return ContentRating(
                sContentRating.code ?: "",
                sContentRating.system ?: ""
            )
        }

        fun fromSContentRatings(sContentRatings: List<SContentRating>): List<ContentRating> {
            return sContentRatings.map {
                fromSContentRating(it)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes code, then system; createFromParcel must read them in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.code)
        out.writeString(this.system)
    }

    private class ContentRatingCreator : Parcelable.Creator<ContentRating> {
        override fun createFromParcel(parcel: Parcel): ContentRating {
            // A null read falls back to an empty string instead of failing.
            return ContentRating(
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<ContentRating?> = arrayOfNulls(size)
    }
}
