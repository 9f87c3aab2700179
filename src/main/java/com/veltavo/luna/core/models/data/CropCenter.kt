/*
 * Keeps nullable crop-center coordinates taken from an SImage crop center and parcels each one
 * behind an int flag, because writeInt cannot carry null.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SImage
import java.io.Serializable

data class CropCenter(var x: Int?, var y: Int?) : Parcelable, Serializable {

    companion object FACTORY {
        @JvmField
        val CREATOR: Parcelable.Creator<CropCenter> = CropCenterCreator()

        fun fromSCropCenter(cropCenter: SImage.SCropCenter?): CropCenter? {
            return cropCenter?.let {
                CropCenter(it.x, it.y)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each coordinate is written as flag 0 for null, or as flag 1 followed by its value; for x
        // = null and y = 5 the parcel holds 0, 1, 5.
        if (x == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(x!!)
        }

        if (y == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(y!!)
        }
    }

    private class CropCenterCreator : Parcelable.Creator<CropCenter> {

        override fun createFromParcel(parcel: Parcel): CropCenter {
            // Kotlin evaluates arguments left to right, so x's flag and value are read before y's,
            // matching the write order.
            return CropCenter(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CropCenter?> = arrayOfNulls(size)
    }
}
