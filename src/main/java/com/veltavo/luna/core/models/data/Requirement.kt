package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Every subtype is a singleton object, so parcelling carries no state. Each CREATOR hands back the
 * same instance, which keeps identity and `when` checks valid after a round trip.
 */
sealed class Requirement : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    /**
     * For when we have a type but are yet to find its necessity for creation
     */
    object Unset : Requirement() {
        /**
         * The single int is a placeholder. Its value is never checked, but it has to be consumed
         * on read so the parcel stays aligned.
         */
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Unset> {
            override fun newArray(size: Int): Array<Unset?> = arrayOfNulls(size)
            // The placeholder int is read and thrown away, so the write and the read each move the
            // parcel position by exactly one int.
            override fun createFromParcel(parcel: Parcel) = Unset.apply { parcel.readInt() }
        }
    }

    /**
     * For when the type is not required
     */
    object Blank : Requirement() {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Blank> {
            override fun newArray(size: Int): Array<Blank?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel) = Blank.apply { parcel.readInt() }
        }
    }

    /**
     * For when the type is required but empty
     */
    object Empty : Requirement() {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Empty> {
            override fun newArray(size: Int): Array<Empty?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel) = Empty.apply { parcel.readInt() }
        }
    }

    /**
     * For when the type is required but released
     */
    object Idle : Requirement() {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Idle> {
            override fun newArray(size: Int): Array<Idle?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel) = Idle.apply { parcel.readInt() }
        }
    }
}
