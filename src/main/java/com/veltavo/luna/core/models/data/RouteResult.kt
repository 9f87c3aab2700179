/*
 * Represents the outcome of resolving a route: either an empty route or a valid URL with an
 * optional Page. Both variants can be sent as a Parcel. The factory turns sonic SRoute data into
 * one of them, with EmptyRoute.EMPTY as the fallback whenever no usable URL exists.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SRoute
import java.io.Serializable

sealed class RouteResult : Parcelable, Serializable {
    class EmptyRoute : RouteResult() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one placeholder int so the parcel has a payload. createFromParcel reads it
            // back and returns the shared EMPTY instead of building a new object.
            dest.writeInt(1) // dummy data
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EmptyRoute> = object : Parcelable.Creator<EmptyRoute> {

                override fun createFromParcel(parcel: Parcel): EmptyRoute {
                    parcel.readInt()
                    return EMPTY
                }

                override fun newArray(size: Int): Array<out EmptyRoute?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val EMPTY = EmptyRoute()
        }
    }

    data class Valid(val url: String, val page: Page? = null) : RouteResult() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(url)
                // The page is written as a Java Serializable object and may be null. The reader
                // casts it back to Page?.
                writeSerializable(page)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Valid> = object : Parcelable.Creator<Valid> {

                override fun createFromParcel(parcel: Parcel): Valid {
                    return Valid(
                        parcel.readString()!!,
                        parcel.readSerializable() as Page?
                    )
                }

                override fun newArray(size: Int): Array<out Valid?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object RouteResultFactory {
        fun fromRoute(route: SRoute): RouteResult {
            // A null or empty url gives EMPTY. Any other url gives a Valid whose page is null.
            return if (route.url.isNullOrEmpty()) {
                EmptyRoute.EMPTY
            } else {
                Valid(
                    route.url.orEmpty()
                )
            }
        }

        fun fromRoutes(sRoutes: List<SRoute>?): RouteResult {
            // Only the first route is used. A null or empty list gives EMPTY.
            return sRoutes?.firstOrNull()?.let { fromRoute(it) } ?: EmptyRoute.EMPTY
        }
    }
}
