/*
 * Holds the playable start and end dates for a package ID, so it can be passed between Android
 * components as a Parcelable and also stored as Serializable. Parceling is split between
 * writeToParcel and the private ParcelCreator, which must handle the fields in the same order:
 * package ID, then start, then end. The fromSonic factories copy fields from the Sonic model
 * unchanged.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SAvailabilityWindow
import java.io.Serializable
import java.util.Date

data class AvailabilityWindow(
    val packageId: String?,
    val playableStart: Date?,
    val playableEnd: Date?
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packageId)
        // Dates go through writeSerializable, which accepts null, so a missing start or end comes
        // back as null.
        out.writeSerializable(playableStart)
        out.writeSerializable(playableEnd)
    }

    private class ParcelCreator : Parcelable.Creator<AvailabilityWindow> {
        override fun newArray(size: Int): Array<AvailabilityWindow?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads in exactly the order writeToParcel wrote. Reordering either side would swap start
         * and end or misread the string.
         */
        override fun createFromParcel(parcel: Parcel): AvailabilityWindow {
            return AvailabilityWindow(
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?
            )
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AvailabilityWindow> = ParcelCreator()
        fun fromSonic(sAvailabilityWindow: SAvailabilityWindow): AvailabilityWindow =
            AvailabilityWindow(
                sAvailabilityWindow.packageId,
                sAvailabilityWindow.playableStart,
                sAvailabilityWindow.playableEnd
            )


        /**
         * A null input list maps to an empty list.
         */
        fun fromSonicList(sAvailabilityWindow: List<SAvailabilityWindow>?): List<AvailabilityWindow> =
            sAvailabilityWindow.orEmpty().map { fromSonic(it) }
    }
}
