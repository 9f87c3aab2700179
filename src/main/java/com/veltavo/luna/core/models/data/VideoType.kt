/*
 * Defines two stateless video-type singletons that carry the strings videos and shows. Each one
 * parcels itself by writing a placeholder int and returns the same instance on read. The companion
 * sets the favourite flag on a collection item by replacing the payload that matches the item's
 * resolved kind with a copy.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable

sealed class VideoType(val type: String) : Parcelable {
    object VideosType : VideoType("videos") {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VideosType> = object : Parcelable.Creator<VideosType> {
            // The int is read only to advance past what writeToParcel wrote; the result is always
            // the shared VideosType.
            override fun createFromParcel(parcel: Parcel): VideosType {
                parcel.readInt()
                return VideosType
            }

            override fun newArray(size: Int): Array<VideosType?> {
                return arrayOfNulls(size)
            }
        }
    }

    object ShowsType : VideoType("shows") {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ShowsType> = object : Parcelable.Creator<ShowsType> {
            override fun createFromParcel(parcel: Parcel): ShowsType {
                parcel.readInt()
                return ShowsType
            }

            override fun newArray(size: Int): Array<ShowsType?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * The branch is chosen by resolveKind, not by which payload is set. A matching payload
         * that is null stays null, and kinds other than the five listed leave the item unchanged.
         */
        fun updateItemFlag(item: CollectionItem, isFavorite: Boolean) {
            when (item.resolveKind) {
                is CollectionType.Video -> {
                    item.video = item.video?.copy(isFavorite = isFavorite)
                }
                is CollectionType.Show -> {
                    item.show = item.show?.copy(isFavorite = isFavorite)
                }
                is CollectionType.Link -> {
                    item.link = item.link?.copy(isFavorite = isFavorite)
                }
                is CollectionType.Channel -> {
                    item.channel = item.channel?.copy(isFavorite = isFavorite)
                }
                is CollectionType.Taxonomy -> {
                    item.taxonomyNode = item.taxonomyNode?.copy(isFavorite = isFavorite)
                }
                else -> {
                }
            }
        }
    }
}
