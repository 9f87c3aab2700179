/*
 * Defines a closed set of singleton favorite kinds, each holding a type string, that can be passed
 * through an Android Parcel. Each kind writes one placeholder int, and its creator reads that int
 * back and returns the same singleton, so the object stays the same one after parceling. The
 * companion maps CollectionType values onto these kinds and reads or replaces the isFavorite flag
 * on the payload that matches a CollectionItem's type.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Each subclass is an object with its own CREATOR because the sealed parent provides none, so a
 * new kind must add describeContents, writeToParcel and CREATOR in the same way as the others.
 */
sealed class FavoriteType(val type: String) : Parcelable {
    object EMPTY: FavoriteType("") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value written is never used on read; writer and creator only have to agree that
            // exactly one int is present, so both sides must change together.
            dest.writeInt(1)
        }

            @JvmField
            val CREATOR = object: Parcelable.Creator<EMPTY> {
                override fun createFromParcel(parcel: Parcel): EMPTY {
                    // Reads the int written by writeToParcel so later reads from the same parcel
                    // stay aligned, then returns the singleton instead of building a new instance.
                    parcel.readInt()
                    return EMPTY
                }

                override fun newArray(size: Int): Array<EMPTY?> {
                    return arrayOfNulls(size)
                }

            }
    }

    object SHOW: FavoriteType("shows") {
        override fun describeContents()= 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

            @JvmField
            val CREATOR = object: Parcelable.Creator<SHOW> {
                override fun createFromParcel(parcel: Parcel): SHOW {
                    parcel.readInt()
                    return SHOW
                }

                override fun newArray(size: Int): Array<SHOW?> {
                    return arrayOfNulls(size)
                }

            }
    }

    object VIDEO: FavoriteType("videos") {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

            @JvmField
            val CREATOR = object: Parcelable.Creator<VIDEO> {
                override fun createFromParcel(parcel: Parcel): VIDEO {
                    parcel.readInt()
                    return VIDEO
                }

                override fun newArray(size: Int): Array<VIDEO?> {
                    return arrayOfNulls(size)
                }

            }
    }
    object CHANNEL: FavoriteType("channels") {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

            @JvmField
            val CREATOR = object: Parcelable.Creator<CHANNEL> {
                override fun createFromParcel(parcel: Parcel): CHANNEL {
                    parcel.readInt()
                    return CHANNEL
                }

                override fun newArray(size: Int): Array<CHANNEL?> {
                    return arrayOfNulls(size)
                }

            }
    }
    object TAXONOMY: FavoriteType("taxonomyNodes") {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

            @JvmField
            val CREATOR = object: Parcelable.Creator<TAXONOMY> {
                override fun createFromParcel(parcel: Parcel): TAXONOMY {
                    parcel.readInt()
                    return TAXONOMY
                }

                override fun newArray(size: Int): Array<TAXONOMY?> {
                    return arrayOfNulls(size)
                }

            }
    }
    object GENRE: FavoriteType("genres") {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

            @JvmField
            val CREATOR = object: Parcelable.Creator<GENRE> {
                override fun createFromParcel(parcel: Parcel): GENRE {
                    parcel.readInt()
                    return GENRE
                }

                override fun newArray(size: Int): Array<GENRE?> {
                    return arrayOfNulls(size)
                }

            }
    }

    object LINK : FavoriteType("links") {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

            @JvmField
            val CREATOR = object: Parcelable.Creator<LINK> {
                override fun createFromParcel(parcel: Parcel): LINK {
                    parcel.readInt()
                    return LINK
                }

                override fun newArray(size: Int): Array<LINK?> {
                    return arrayOfNulls(size)
                }

            }
    }


    companion object {
        /**
         * Only five collection types have a favorite kind, and GENRE and EMPTY are never returned
         * here. CollectionItem, Article, Image or Unknown throw UnsupportedOperationException, so
         * callers must check the type first; for example, CollectionType.Channel yields CHANNEL,
         * whose type is "channels".
         */
        fun from(collectionType: CollectionType): FavoriteType = when (collectionType) {
            is CollectionType.Video -> VIDEO
            is CollectionType.Show -> SHOW
            is CollectionType.Link -> LINK
            is CollectionType.Channel -> CHANNEL
            is CollectionType.Taxonomy -> TAXONOMY
            is CollectionType.CollectionItem, is CollectionType.Article, is CollectionType.Image, is CollectionType.Unknown -> throw UnsupportedOperationException("$collectionType not supported.")
        }

        /**
         * Returns null when the item has no payload for its type, for example a Video item whose
         * video is null, and false for every type without a favorite kind, so null and false mean
         * different things.
         */
        fun isFavorite(item: CollectionItem): Boolean? = when (item.type) {
            is CollectionType.Video -> item.video?.isFavorite
            is CollectionType.Show -> item.show?.isFavorite
            is CollectionType.Link -> item.link?.isFavorite
            is CollectionType.Channel -> item.channel?.isFavorite
            is CollectionType.Taxonomy -> item.taxonomyNode?.isFavorite
            else -> false
        }

        /**
         * Payloads are replaced through copy rather than changed in place, and the new copy is
         * assigned back to the item. A missing payload stays null, so the value is dropped, and
         * unsupported types are left unchanged.
         */
        fun setFavorite(item: CollectionItem, value: Boolean) {
            when (item.type) {
                is CollectionType.Video -> item.video = item.video?.copy(isFavorite = value)
                is CollectionType.Show -> item.show = item.show?.copy(isFavorite = value)
                is CollectionType.Link -> item.link = item.link?.copy(isFavorite = value)
                is CollectionType.Channel -> item.channel = item.channel?.copy(isFavorite = value)
                is CollectionType.Taxonomy -> item.taxonomyNode = item.taxonomyNode?.copy(isFavorite = value)
                is CollectionType.CollectionItem,
                is CollectionType.Article,
                is CollectionType.Image,
                is CollectionType.Unknown -> Unit
            }
        }
    }
}
