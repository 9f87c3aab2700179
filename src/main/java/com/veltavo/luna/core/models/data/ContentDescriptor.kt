/*
 * Turns SContentDescriptor values into a code and system pair that can be passed in a Parcel or
 * through Java serialization; the companion's CREATOR rebuilds instances from what writeToParcel
 * wrote.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SContentDescriptor
import java.io.Serializable

data class ContentDescriptor(val code: String, val system: String) : Parcelable, Serializable {

    companion object FACTORY {
        @JvmField val CREATOR: Parcelable.Creator<ContentDescriptor> = ContentDescriptorCreator()

        fun fromSContentDescriptor(descriptor: SContentDescriptor): ContentDescriptor {
            // A missing code or system becomes an empty string, so the non-null fields hold even
            // when the source leaves them out.
            return ContentDescriptor(
                descriptor.code ?: "",
                descriptor.system ?: ""
            )
        }

        fun fromSContentDescriptors(sContentDescriptor: List<SContentDescriptor>): List<ContentDescriptor> {
            return sContentDescriptor.map {
                fromSContentDescriptor(it)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.code)
        out.writeString(this.system)
    }

    private class ContentDescriptorCreator : Parcelable.Creator<ContentDescriptor> {
        override fun createFromParcel(parcel: Parcel): ContentDescriptor {
            // Reads code, then system, in the same order as writeToParcel; a null string read from
            // the parcel makes the !! throw.
            return ContentDescriptor(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ContentDescriptor?> = arrayOfNulls(size)
    }
}
