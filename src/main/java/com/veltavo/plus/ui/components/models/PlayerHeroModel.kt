/*
 * Bundles the data a player hero header needs (channel, title, logo, images per device type,
 * playback and live flags, collapsed height) and makes it Parcelable so it can pass through
 * Android parcels.
 */
package com.veltavo.plus.ui.components.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.luna.core.models.data.Channel

public data class PlayerHeroModel(val channel: Channel, val title: String, val titleLogo: String, val mobileImage: String, val tabletImage: String, val tvImage: String, val isPlayBackAllowed: Boolean, val isLiveContent: Boolean, val collapsedHeight: Int) : Parcelable {

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads these nine values back in exactly this order, so adding or reordering
     * a field means changing both methods together.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(channel, flags)
        out.writeString(title)
        out.writeString(titleLogo)
        out.writeString(mobileImage)
        out.writeString(tabletImage)
        out.writeString(tvImage)
        // Booleans travel as ints, 1 or 0. The reader treats any non-zero value as true.
        out.writeInt(if (isPlayBackAllowed) 1 else 0)
        out.writeInt(if (isLiveContent) 1 else 0)
        out.writeInt(collapsedHeight)
    }

    public companion object CREATOR : Parcelable.Creator<com.veltavo.plus.ui.components.models.PlayerHeroModel> {

        public override fun createFromParcel(parcel: Parcel): com.veltavo.plus.ui.components.models.PlayerHeroModel {
            // Each !! turns a null read, such as a missing channel or string, into a
            // NullPointerException instead of a model with null fields.
            val channel: Channel = parcel.readParcelable<Channel>(PlayerHeroModel::class.java.classLoader)!!
            val title: String = parcel.readString()!!
            val titleLogo: String = parcel.readString()!!
            val mobileImage: String = parcel.readString()!!
            val tabletImage: String = parcel.readString()!!
            val tvImage: String = parcel.readString()!!
            val isPlaybackAllowed: Boolean = parcel.readInt() != 0
            val isLiveContent: Boolean = parcel.readInt() != 0
            val collapsedHeight: Int = parcel.readInt()
            return com.veltavo.plus.ui.components.models.PlayerHeroModel(channel, title, titleLogo, mobileImage, tabletImage, tvImage, isPlaybackAllowed, isLiveContent, collapsedHeight)
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        public override fun newArray(size: Int): kotlin.Array<com.veltavo.plus.ui.components.models.PlayerHeroModel?> {
            return arrayOfNulls(size)
        }
    }
}
