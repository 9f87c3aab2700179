/*
 * Holds image metadata converted from a sonic SImage, and can be written to and read back from a
 * Parcel. writeToParcel and CREATOR must stay in lockstep: the reader consumes values in the same
 * order and reads the same null flags. Nullable Ints and the CropCenter are preceded by a presence
 * flag, while nullable Strings are written directly.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SImage
import java.io.Serializable

data class Image(
    var id: String?,
    var alias: String?,
    var height: Int?,
    var width: Int?,
    var kind: String?,
    var src: String?,
    var name: String?,
    var cropCenter: CropCenter?,
    var title: String?,
    var description: String?
) : Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(alias)
        // A nullable Int is written as a flag and then the value: height 720 writes 1, then 720,
        // and a null height writes only 0. The reader checks this flag before it reads a value.
        height.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(height!!)
            }
        }
        width.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(width!!)
            }
        }
        dest.writeString(kind)
        dest.writeString(src)
        dest.writeString(name)
        // Uses the same flag scheme. When present, CropCenter writes its own fields, and the
        // reader rebuilds it with CropCenter.CREATOR.
        cropCenter.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                cropCenter?.writeToParcel(dest, flags)
            }
        }
        dest.writeString(title)
        dest.writeString(description)
    }

    companion object ImageFactory {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
            // The arguments follow writeToParcel's order exactly. Reordering either side shifts
            // every later read onto the wrong field.
            override fun createFromParcel(parcel: Parcel) =
                Image(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else CropCenter.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<Image>(size)
        }

        /**
         * Returns null for a null SImage. Otherwise it copies every field and converts the crop
         * center.
         */
        fun fromSonicImage(sImage: SImage?) =
            sImage?.run {
                Image(
                    id = sImage.id,
                    alias = sImage.alias,
                    height = sImage.height,
                    width = sImage.width,
                    kind = sImage.kind,
                    src = sImage.src,
                    name = sImage.name,
                    cropCenter = CropCenter.fromSCropCenter(sImage.cropCenter),
                    title = sImage.title,
                    description = sImage.description
                )
            }

        /**
         * A null list gives an empty list, and any null conversions are dropped.
         */
        fun fromSonicImages(sImages: List<SImage>?) =
            (sImages ?: emptyList()).mapNotNull { fromSonicImage(it) }
    }
}
