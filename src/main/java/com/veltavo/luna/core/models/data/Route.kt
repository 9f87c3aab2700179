/*
 * Represents a navigation target as either a Valid url with an optional page or as Invalid, and
 * both are parcelable and serializable. The companion from functions turn client SRoute data into
 * one of these, and they fall back to Invalid when no usable url exists.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SRoute
import java.io.Serializable

public sealed class Route : Parcelable, Serializable {

    public data class Valid(
        val url: String,
        val page: Page? = null
    ) : Route() {
        public override fun describeContents(): Int = 0

        /**
         * Writes the url, then the page; the page goes through Java serialization, so the CREATOR
         * casts readSerializable back to Page?.
         */
        public override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
            writeString(url)
            writeSerializable(page)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Valid> = object : Parcelable.Creator<Valid> {
                override fun createFromParcel(parcel: Parcel): Valid = with(parcel) {
                    Valid(url = readString()!!, page = readSerializable() as Page?)
                }

                override fun newArray(size: Int): Array<Valid?> = arrayOfNulls(size)
            }
        }
    }

    public object Invalid : Route() {
        public override fun describeContents(): Int = 0

        /**
         * Same single-int body as NoData; the CREATOR reads it and drops it.
         */
        public override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
            @Suppress("MagicNumber")
            writeInt(0x1)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<Invalid> = object : Parcelable.Creator<Invalid> {
            override fun createFromParcel(parcel: Parcel): Invalid = with(parcel) {
                @Suppress("MagicNumber")
                val ret = Invalid
                readInt() // discard int value
                ret
            }

            override fun newArray(size: Int): Array<Invalid?> = arrayOfNulls(size)
        }
    }

    public companion object {
        /**
         * Only the first route counts; a null or empty list yields Invalid.
         */
        public fun from(routes: List<SRoute>?): Route =
            routes?.firstOrNull()?.let { from(it) } ?: Invalid

        /**
         * A null url and an empty url both map to Invalid. Any other url becomes Valid with page
         * left null, e.g. "/home" gives Valid("/home", null).
         */
        public fun from(route: SRoute): Route = route.url?.isNotEmpty()?.let { isNonEmpty ->
            when (isNonEmpty) {
                true -> Valid(url = route.url ?: "")
                false -> Invalid
            }
        } ?: Invalid
    }
}
