package com.veltavo.luna.core.models.templateengine

import android.os.Parcel
import android.os.Parcelable

/**
 * What a taxonomy page is opened with: the name of the taxonomy node that was clicked.
 */
data class TaxonomyItemContext(
    val name: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxonomyItemContext> = object : Parcelable.Creator<TaxonomyItemContext> {
            override fun createFromParcel(parcel: Parcel) = TaxonomyItemContext(parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<TaxonomyItemContext?> = arrayOfNulls(size)
        }
    }
}
