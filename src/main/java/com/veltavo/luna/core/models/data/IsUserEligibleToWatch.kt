/*
 * Decides whether a user may watch: eligible only if a PLAY action exists with an empty
 * requirements list; the flag crosses Android components as one parcelled int.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SContentActions
import java.io.Serializable

private const val PLAY_ACTION_CODE = "PLAY"

data class IsUserEligibleToWatch(
    val isEligible: Boolean
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 or 0; createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (isEligible) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IsUserEligibleToWatch> {
            override fun createFromParcel(parcel: Parcel) = IsUserEligibleToWatch(parcel.readInt() != 0)
            override fun newArray(size: Int): Array<IsUserEligibleToWatch?> = arrayOfNulls(size)
        }

        /**
         * A null list, no PLAY action, or null requirements all yield false.
         */
        fun from(sContentActions: List<SContentActions>?): IsUserEligibleToWatch =
            IsUserEligibleToWatch(
                sContentActions
                    .orEmpty()
                    .firstOrNull { it.code == PLAY_ACTION_CODE }
                    ?.requirements
                    ?.isEmpty() == true
            )
    }
}
