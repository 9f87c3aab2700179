/*
 * Turns the server's rating list into a closed set of rating shapes that can travel in a Parcel or
 * be Java-serialized. mapRatings picks a shape per entry: Pictorial when an image, a system and a
 * code are all present, Textual when only the system and code are, and UnratedRating otherwise.
 * Each shape writes its own fields to a Parcel, and its CREATOR reads them back in the same order,
 * so the write and read sides must change together.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SRating
import java.io.Serializable

sealed class ContentRating2 : Parcelable, Serializable {

    data class Pictorial(
        val image: Image,
        override val system: String,
        override val code: String
    ) : ContentRating2(), RatingWithData {

        override fun describeContents() = 0

        /**
         * Fields go out as image, system, then code, and createFromParcel reads exactly this
         * sequence, so reordering one side misreads the other.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            image.writeToParcel(dest, flags)
            dest.writeString(system)
            dest.writeString(code)
        }

        companion object CREATOR : Parcelable.Creator<Pictorial> {

            override fun createFromParcel(parcel: Parcel): Pictorial {
                // Image.CREATOR consumes the bytes image.writeToParcel wrote before the two
                // strings are read, and a null string in the parcel throws here.
                return Pictorial(
                    Image.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Pictorial?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Textual(
        override val system: String,
        override val code: String
    ) : ContentRating2(), RatingWithData {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(system)
            dest.writeString(code)
        }

        companion object CREATOR : Parcelable.Creator<Textual> {

            override fun createFromParcel(parcel: Parcel): Textual {
                return Textual(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Textual?> {
                return arrayOfNulls(size)
            }
        }
    }

    object UnratedRating : ContentRating2() {

        override fun describeContents() = 0

        /**
         * The object has no state; this int is the one value in the parcel, which the creator
         * reads and discards.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UnratedRating> = object : Parcelable.Creator<UnratedRating> {
            override fun createFromParcel(parcel: Parcel): UnratedRating {
                parcel.readInt()
                return UnratedRating
            }

            override fun newArray(size: Int): Array<UnratedRating?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        fun mapRatings(ratings: List<SRating>?): List<ContentRating2> {
            // A null input list yields an empty list; otherwise there is one result per entry, in
            // order. For example, an entry with a system and a code but no image becomes Textual.
            return ratings?.map {
                val image = Image.fromSonicImage(it.images?.firstOrNull())
                val system = it.contentRatingSystem?.system
                val rating = it.code

                when {
                    image != null && rating != null && system != null -> {
                        Pictorial(image, system, rating)
                    }

                    system != null && rating != null -> {
                        Textual(system, rating)
                    }

                    else -> {
                        UnratedRating
                    }
                }
            } ?: emptyList()
        }
    }
}
