/*
 * Carries a nav bar item's title and toolbar flag as a Parcelable; fromNavBarItem copies both from
 * a NavBarItem.
 */
package com.veltavo.luna.core.models.templateengine

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.luna.core.models.domain.NavBarItem

data class NavBarItemContext(
    val title: String,
    val showToolbar: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // The flag is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        out.writeInt(if (showToolbar) 1 else 0)
    }

    companion object {
        fun fromNavBarItem(navBarItem: NavBarItem): NavBarItemContext =
            NavBarItemContext(navBarItem.title, navBarItem.isShowToolbar)

        @JvmField
        val CREATOR: Parcelable.Creator<NavBarItemContext> = NavBarItemContextCreator()
    }

    private class NavBarItemContextCreator : Parcelable.Creator<NavBarItemContext> {
        override fun createFromParcel(parcel: Parcel): NavBarItemContext {
            // title is a non-null String when written, so the !! holds; fields are read in the
            // same order they were written.
            val title = parcel.readString()!!
            val showToolbar = 0 != parcel.readInt()

            return NavBarItemContext(title, showToolbar)
        }

        override fun newArray(size: Int): Array<NavBarItemContext?> {
            return arrayOfNulls(size)
        }
    }
}
