/*
 * Records a user's viewing progress for one piece of content. Instances are built from the sonic
 * client's viewing history and passed either through Android Parcels or through Java
 * serialization. The Parcel constructor reads the booleans as 0/1 ints, then the position, then
 * the timestamp, mirroring writeToParcel. ViewingHistoryCreator is exposed as CREATOR for
 * unparceling.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable

import com.veltavo.sonicclient.model.SViewingHistory

import java.io.Serializable
import java.util.Date

class ViewingHistory(
    var isViewed: Boolean,
    var isCompleted: Boolean,
    var position: Int,
    var lastStartedTimestamp: Date?
) : Parcelable, Serializable {

    /**
     * Any nonzero int reads back as true. The timestamp comes back through the serializable slot
     * and is cast to a nullable Date.
     */
    constructor(source: Parcel) : this(
        source.readInt() != 0,
        source.readInt() != 0,
        source.readInt(),
        source.readSerializable() as Date?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (this.isViewed) 1 else 0)
        dest.writeInt(if (this.isCompleted) 1 else 0)
        dest.writeInt(this.position)
        // The timestamp is written last, so it must also be read last in the Parcel constructor.
        dest.writeSerializable(this.lastStartedTimestamp)
    }

    override fun describeContents(): Int = 0

    @Suppress("EqualsOrHashCode")
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if (other !is ViewingHistory) { return false }
        if(this.isViewed != other.isViewed) { return false }
        if(this.isCompleted != other.isCompleted) { return false }
        if(this.position != other.position) { return false }
        if(this.lastStartedTimestamp != other.lastStartedTimestamp) { return false }
        return true
    }

    /**
     * For example, viewed=true, completed=false, position=10 and a null timestamp give
     * 31*(31*(31*1+0)+10)+0 = 30101, because a null timestamp contributes 0.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * (if (isViewed) 1 else 0) + (if (isCompleted) 1 else 0)) + (position.hashCode())) + (lastStartedTimestamp.hashCode())

    override fun toString(): String =
        "ViewingHistory(isViewed=$isViewed, isCompleted=$isCompleted, position=$position, lastStartedTimestamp=$lastStartedTimestamp)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewingHistory> = ViewingHistoryCreator()

        /**
         * Returns null when original is null, otherwise it copies all four fields unchanged.
         */
        fun fromSViewingHistory(original: SViewingHistory?): ViewingHistory? {
            return original?.let {
                ViewingHistory(
                    isViewed = it.isViewed,
                    isCompleted = it.isCompleted,
                    position = it.position,
                    lastStartedTimestamp = it.lastStartedTimestamp
                )
            }
        }
    }

    /**
     * Delegates to the Parcel constructor and allocates nullable arrays for bulk unparceling.
     */
    class ViewingHistoryCreator : Parcelable.Creator<ViewingHistory> {
        override fun createFromParcel(source: Parcel): ViewingHistory = ViewingHistory(source)
        override fun newArray(size: Int): Array<ViewingHistory?> = arrayOfNulls(size)
    }
}
