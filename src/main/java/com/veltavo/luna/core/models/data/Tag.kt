/*
 * Maps sonic STag objects to Tag values and can move them between Android components as a Parcel.
 * The writer and the reader use the same field order.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.STag
import java.io.Serializable

data class Tag(
    var id: String?,
    var name: String?
) : Parcelable, Serializable {

    override fun describeContents() = 0

    /**
     * createFromParcel reads id, then name, so this order must match.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object TagFactory {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel) =
                Tag(
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<Tag>(size)
        }

        fun fromSonicTag(sTag: STag) = Tag(sTag.id, sTag.name)

        /**
         * A null input list gives an empty list, and each STag becomes one Tag, in the same order.
         */
        fun fromSonicTags(sTags: List<STag>?) = (sTags ?: emptyList()).map { fromSonicTag(it) }
    }
}
