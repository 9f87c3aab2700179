/*
 * Models a content rating as one of three parcelable, serializable shapes and builds them from
 * client SRatingDescriptor objects. The companion from picks the richest shape each source
 * supports. Each shape's CREATOR reads fields back in exactly the order its writeToParcel wrote
 * them.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SRatingDescriptor
import java.io.Serializable

/**
 * Content Rating Information.
 *  - [Pictorial] - Pictorial rating has an [image].
 *  - [Textual] - Textual rating does not have an [image].
 *  - [NoData] - Means data could not be parsed or did not exist.
 */
public sealed class RatingDescriptor : Parcelable, Serializable {

    public data class Pictorial(
        val image: Image,
        override val system: String,
        override val code: String
    ) : RatingDescriptor(), RatingDescriptorWithData {
        public override fun describeContents(): Int = 0

        /**
         * Writes the image first, then system, then code; the CREATOR below must read in this same
         * order or the fields shift.
         */
        public override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
            image.writeToParcel(parcel, flags)
            writeString(system)
            writeString(code)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Pictorial> = object : Parcelable.Creator<Pictorial> {
                // readString()!! throws if a null string comes back; writeToParcel only writes the
                // non-null system and code values.
                override fun createFromParcel(parcel: Parcel): Pictorial = with(parcel) {
                    Pictorial(
                        image = Image.CREATOR.createFromParcel(this),
                        system = readString()!!,
                        code = readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Pictorial?> = arrayOfNulls(size)
            }
        }
    }

    public data class Textual(
        override val system: String,
        override val code: String
    ) : RatingDescriptor(), RatingDescriptorWithData {
        public override fun describeContents(): Int = 0

        /**
         * Writes two strings, system then code, matching the read order in createFromParcel.
         */
        public override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
            writeString(system)
            writeString(code)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Textual> = object : Parcelable.Creator<Textual> {
                override fun createFromParcel(parcel: Parcel): Textual = with(parcel) {
                    Textual(system = readString()!!, code = readString()!!)
                }

                override fun newArray(size: Int): Array<Textual?> = arrayOfNulls(size)
            }
        }
    }

    public object NoData : RatingDescriptor() {
        public override fun describeContents(): Int = 0

        /**
         * Writes one int so the entry has a body; the CREATOR reads it back and discards it,
         * keeping reads and writes in step.
         */
        public override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
            @Suppress("MagicNumber")
            writeInt(0x1)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<NoData> = object : Parcelable.Creator<NoData> {
            // Returns the singleton, so NoData stays a single instance after unparceling.
            override fun createFromParcel(parcel: Parcel): NoData = with(parcel) {
                @Suppress("MagicNumber")
                val ret = NoData
                readInt() // discard int value
                ret
            }

            override fun newArray(size: Int): Array<NoData?> = arrayOfNulls(size)
        }
    }

    public companion object {

        /**
         * Maps the given [SRatingDescriptor]s to rating descriptors; empty when the list is null.
         */
        public fun from(descriptors: List<SRatingDescriptor>?): List<RatingDescriptor> =
            descriptors?.map {
                // Only the first image is considered; a null result here demotes the descriptor to
                // Textual.
                val image = com.veltavo.luna.core.models.data.Image.fromSonicImage(it.images?.firstOrNull())
                val system = it.contentRatingSystem?.system
                val code = it.code
                // Richest shape wins. All three present gives Pictorial, and system plus code
                // without an image gives Textual, e.g. system "A", code "12", no images. A missing
                // system or code yields NoData even when an image exists.
                when {
                    system != null && image != null && code != null ->
                        Pictorial(image, system, code)
                    system != null && code != null ->
                        Textual(system, code)
                    else -> NoData
                }
            } ?: emptyList()
    }
}
