/*
 * Carries a link's name, title and route as a Parcelable so it can pass between Android
 * components. fromLink builds it from a Link and takes the route from firstLinkedContentRoute.
 */
package com.veltavo.luna.core.models.templateengine

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.luna.core.models.data.Link

data class LinkItemContext(
    val name: String?,
    val title: String?,
    val routeUrl: String?
) : Parcelable {

    /**
     * Writes the three strings in a fixed order that createFromParcel reads back in the same
     * order, so changing one side alone mismatches the fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(title)
        out.writeString(routeUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        fun fromLink(link: Link): LinkItemContext =
            LinkItemContext(link.name, link.title, link.firstLinkedContentRoute)

        @JvmField
        val CREATOR: Parcelable.Creator<LinkItemContext> = LinkItemContextCreator()
    }

    private class LinkItemContextCreator : Parcelable.Creator<LinkItemContext> {
        override fun createFromParcel(parcel: Parcel): LinkItemContext {
            val name = parcel.readString()
            val title = parcel.readString()
            val routeUrl = parcel.readString()
            return LinkItemContext(name, title, routeUrl)
        }

        override fun newArray(size: Int): Array<LinkItemContext?> {
            return arrayOfNulls(size)
        }
    }
}
