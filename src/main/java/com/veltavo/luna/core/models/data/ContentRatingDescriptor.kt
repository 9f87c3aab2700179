/*
 * Converts the server's rating descriptors into parcelable, serializable descriptor shapes,
 * mirroring the rating mapping with its own types. mapRatingDescriptors chooses Pictorial when the
 * first image, the rating system and the code all resolve, Textual when only the system and code
 * do, and UnratedRatingDescriptor otherwise. Every shape writes itself to a Parcel, and its
 * CREATOR rebuilds it from the same field order.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SRatingDescriptor
import java.io.Serializable

sealed class ContentRatingDescriptor : Parcelable, Serializable {

    data class Pictorial(
        val image: Image,
        override val system: String,
        override val code: String
    ) : ContentRatingDescriptor(), RatingDescriptorWithData {

        override fun describeContents() = 0

        /**
         * The image goes out first, then system, then code, which is the exact order
         * createFromParcel expects.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            image.writeToParcel(dest, flags)
            dest.writeString(system)
            dest.writeString(code)
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<Pictorial> {

            /**
             * Both strings are asserted non-null, so a parcel holding a null for system or code
             * throws instead of building a partial descriptor.
             */
            override fun createFromParcel(parcel: Parcel): Pictorial {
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
    ) : ContentRatingDescriptor(), RatingDescriptorWithData {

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

    object UnratedRatingDescriptor : ContentRatingDescriptor() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UnratedRatingDescriptor> = object : Parcelable.Creator<UnratedRatingDescriptor> {
            // Reads back the placeholder int so the parcel position matches what writeToParcel
            // wrote, then returns the single shared instance.
            override fun createFromParcel(parcel: Parcel): UnratedRatingDescriptor {
                parcel.readInt()
                return UnratedRatingDescriptor
            }

            override fun newArray(size: Int): Array<UnratedRatingDescriptor?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        fun mapRatingDescriptors(ratingDescriptors: List<SRatingDescriptor>?): List<ContentRatingDescriptor> {
            return ratingDescriptors?.map {
                // Only the first image is considered; when Image.fromSonicImage yields null, an
                // entry that still has a system and a code drops to Textual, not to the unrated
                // case.
                val image = Image.fromSonicImage(it.images?.firstOrNull())
                val system = it.contentRatingSystem?.system
                val rating = it.code

                when {
                    system != null && image != null && rating != null -> {
                        Pictorial(image, system, rating)
                    }

                    system != null && rating != null -> {
                        Textual(system, rating)
                    }

                    else -> UnratedRatingDescriptor
                }
            } ?: emptyList()
        }
    }
}
