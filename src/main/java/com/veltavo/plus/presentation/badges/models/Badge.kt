/*
 * Badge is a sealed, parcelable hierarchy with two kinds. SimpleBadge has no state and is kept as
 * one shared instance. UhdBadge carries a single image string. Each subtype writes its own payload
 * and reads it back through its own CREATOR, so unparcelling must use the creator that matches the
 * subtype that was written.
 */
package com.veltavo.plus.presentation.badges.models

import android.os.Parcel
import android.os.Parcelable

sealed class Badge : Parcelable {

    /**
     * The private constructor makes instance the only SimpleBadge that exists.
     */
    class SimpleBadge private constructor() : Badge() {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // This int is only a placeholder. createFromParcel reads it and discards it so that
            // the parcel position stays aligned with what was written.
            out.writeInt(1)
        }

        companion object {

            val instance = SimpleBadge()

            @JvmField
            val CREATOR = object : Parcelable.Creator<SimpleBadge> {

                override fun createFromParcel(parcel: Parcel): SimpleBadge {
                    parcel.readInt()
                    // Unparcelling returns the shared object, so identity comparisons with
                    // instance still hold afterwards.
                    return instance
                }

                override fun newArray(size: Int) = arrayOfNulls<SimpleBadge>(size)
            }
        }
    }

    data class UhdBadge(
        val uhdLabelImages: String
    ) : Badge() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(uhdLabelImages)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UhdBadge> {
                override fun createFromParcel(parcel: Parcel): UhdBadge {
                    return UhdBadge(
                        uhdLabelImages = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<UhdBadge?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
