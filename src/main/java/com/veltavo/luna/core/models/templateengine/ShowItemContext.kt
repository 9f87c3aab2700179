package com.veltavo.luna.core.models.templateengine

import android.os.Parcel
import android.os.Parcelable

/**
 * Marks a page opened from a show; it carries no fields, so nothing is written to the parcel.
 */
class ShowItemContext : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowItemContext> = object : Parcelable.Creator<ShowItemContext> {
            override fun createFromParcel(parcel: Parcel) = ShowItemContext()

            override fun newArray(size: Int): Array<ShowItemContext?> = arrayOfNulls(size)
        }
    }
}
