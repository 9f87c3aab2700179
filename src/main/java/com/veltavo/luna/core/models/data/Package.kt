/*
 * Holds package data copied from SPackage that can be written to an Android Parcel or
 * Java-serialized. writeToParcel and Creator.createFromParcel must handle fields in the same
 * order: name, alias, labelVisible, color. The nullable labelVisible takes one int when null and
 * two otherwise, so any new field needs the same position on both sides.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SPackage
import java.io.Serializable

data class Package(
    var name: String?, var alias: String?, var labelVisible: Boolean? = false, var color: String?
) : Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Package> = Creator()

        fun from(sPackage: SPackage): Package {
            return Package(
                sPackage.name, sPackage.alias, sPackage.labelVisible, sPackage.color
            )
        }

        /**
         * A null list gives an empty list.
         */
        fun from(sPackages: List<SPackage>?): List<Package> {
            return (sPackages ?: emptyList()).map { from(it) }
        }
    }

    class Creator : Parcelable.Creator<Package> {
        override fun createFromParcel(parcel: Parcel): Package {
            // A nullable Boolean is read as a presence flag followed by its value.
            return Package(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Package?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "Package(name=$name, alias=$alias, labelVisible=$labelVisible, color=$color)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(alias)
        // A nullable Boolean is written as a presence flag followed by its value.
        val labelVisible = labelVisible
        if (labelVisible == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (labelVisible) 1 else 0)
        }
        out.writeString(color)
    }
}
