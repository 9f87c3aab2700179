/*
 * Holds the display fields of one badge, builds it from an SBadge through the companion's from
 * functions, and passes it between Android components as a Parcel. The five nullable strings
 * travel as a group, so writeToParcel and Creator.createFromParcel must keep the same field order.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SBadge
import java.io.Serializable

data class Badge(
    var accessibilityText: String?,
    var backgroundColor: String?,
    var badgeType: String?,
    var displayText: String?,
    var fontColor: String?
) : Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Badge> = Creator()

        fun from(sBadge: SBadge): Badge {
            return Badge(
                accessibilityText = sBadge.accessibilityText,
                backgroundColor = sBadge.backgroundColor,
                badgeType = sBadge.badgeType,
                displayText = sBadge.displayText,
                fontColor = sBadge.fontColor
            )
        }

        /**
         * A null list gives an empty list; otherwise each element goes through the single-badge
         * from.
         */
        fun from(sBadges: List<SBadge>?) = sBadges.orEmpty().map { from(it) }
    }

    class Creator : Parcelable.Creator<Badge> {
        /**
         * Reads the five strings in the order writeToParcel wrote them, accessibilityText first
         * and fontColor last; changing the order on only one side would swap fields.
         */
        override fun createFromParcel(parcel: Parcel) = Badge(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Badge?>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.accessibilityText)
        parcel.writeString(this.backgroundColor)
        parcel.writeString(this.badgeType)
        parcel.writeString(this.displayText)
        parcel.writeString(this.fontColor)
    }

    override fun describeContents() = 0
}
