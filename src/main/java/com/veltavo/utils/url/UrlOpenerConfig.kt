/*
 * Carries the look of externally opened pages and is parcelled by hand. Each nullable color is
 * written as a presence flag of 0 or 1, followed by the value only when present, and each boolean
 * is written as 1 or 0. For toolbar 5, no navigation color, title shown and share menu hidden, the
 * ints written are 1, 5, 0, 1, 0.
 */
package com.veltavo.utils.url

import android.os.Parcel
import android.os.Parcelable

data class UrlOpenerConfig internal constructor(
    val externalPageToolbarColor: Int? = null,
    val externalPageNavigationBarColor: Int? = null,
    val externalPageShowTitle: Boolean = true,
    val externalPageShowShareMenu: Boolean = true
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        externalPageToolbarColor.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        externalPageNavigationBarColor.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeInt(if (externalPageShowTitle) 1 else 0)
        parcel.writeInt(if (externalPageShowShareMenu) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UrlOpenerConfig> {
        override fun createFromParcel(parcel: Parcel): UrlOpenerConfig {
            // Arguments are evaluated left to right, so the reads follow the write order; a
            // nonzero flag makes the next int the color.
            return UrlOpenerConfig(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UrlOpenerConfig?> {
            return arrayOfNulls(size)
        }
    }
}
