/*
 * Maps sonic SGenre objects to Genre values and can move them between Android components as a
 * Parcel. Parcel writes and reads are field-for-field mirrors.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SGenre
import java.io.Serializable

data class Genre(
    var id: String?,
    var name: String?
) : ContentMarker, Parcelable, Serializable {

    override fun describeContents() = 0

    /**
     * Order matters: createFromParcel reads id, then name, in exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object GenreFactory {
        @JvmField
        val CREATOR: Parcelable.Creator<Genre> = object : Parcelable.Creator<Genre> {
            override fun createFromParcel(parcel: Parcel) =
                Genre(
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<Genre>(size)
        }

        fun fromSonicGenre(sonicGenre: SGenre) = Genre(sonicGenre.id, sonicGenre.name)

        /**
         * A null input list gives an empty list rather than null.
         */
        fun fromSonicGenres(sonicGenres: List<SGenre>?) =
            (sonicGenres ?: emptyList()).map { fromSonicGenre(it) }
    }
}
