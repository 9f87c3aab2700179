/*
 * Defines the click events a template item can produce and makes each one a Parcelable so it can
 * be passed through an Android Parcel. Three payload-free singletons each write one marker int.
 * The other variants wrap one item context and hand all parcel work to that context's own
 * writeToParcel and CREATOR. No variant tag is written, so whoever reads a parcel must already
 * know which variant's CREATOR to call.
 */
package com.veltavo.luna.core.models.templateengine

import android.os.Parcel
import android.os.Parcelable

sealed class ItemClick : Parcelable {
    object EmptyClick : ItemClick() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The value 1 is never checked on read. Removing this write would also require
            // removing the readInt in CREATOR, or later reads from the same parcel would shift by
            // one int.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EmptyClick> = object : Parcelable.Creator<EmptyClick> {
            override fun createFromParcel(parcel: Parcel): EmptyClick {
                // Consume the marker written by writeToParcel; the singleton carries no data.
                parcel.readInt()
                return EmptyClick
            }

            // The interface requires this method; it returns an array of the requested size filled
            // with nulls.
            override fun newArray(size: Int): Array<EmptyClick?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same one-int layout as EmptyClick. The three singletons write identical bytes, so
     * which one comes back depends only on which CREATOR the reader calls.
     */
    object EmptyClickOne : ItemClick() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EmptyClickOne> = object : Parcelable.Creator<EmptyClickOne> {
            override fun createFromParcel(parcel: Parcel): EmptyClickOne {
                parcel.readInt()
                return EmptyClickOne
            }

            override fun newArray(size: Int): Array<EmptyClickOne?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same marker-int layout as the other two singletons.
     */
    object EmptyClickTwo : ItemClick() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EmptyClickTwo> = object : Parcelable.Creator<EmptyClickTwo> {
            override fun createFromParcel(parcel: Parcel): EmptyClickTwo {
                parcel.readInt()
                return EmptyClickTwo
            }

            override fun newArray(size: Int): Array<EmptyClickTwo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The parcel holds exactly what LinkItemContext writes and nothing else, so the reading side
     * must already know to use LinkItemClick.CREATOR.
     */
    data class LinkItemClick(
        val linkItemContext: LinkItemContext
    ) : ItemClick() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            linkItemContext.writeToParcel(out, flags)
        }

        /**
         * A companion object named CREATOR compiles to a static CREATOR field on LinkItemClick,
         * which is the field the framework requires. The Taxonomy, NavBar, Video and Show variants
         * repeat this shape.
         */
        companion object CREATOR : Parcelable.Creator<LinkItemClick> {
            override fun createFromParcel(parcel: Parcel): LinkItemClick {
                // Reading goes through LinkItemContext.CREATOR, so a change to LinkItemContext's
                // parcel layout carries through here with no edits, as long as its write and read
                // stay in step.
                return LinkItemClick(LinkItemContext.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<LinkItemClick?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class TaxonomyItemClick(
        val taxonomyItemContext: TaxonomyItemContext
    ) : ItemClick() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            taxonomyItemContext.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<TaxonomyItemClick> {
            override fun createFromParcel(parcel: Parcel): TaxonomyItemClick {
                return TaxonomyItemClick(TaxonomyItemContext.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<TaxonomyItemClick?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class NavBarItemClick(
        val navBarItemContext: NavBarItemContext
    ) : ItemClick() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            navBarItemContext.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<NavBarItemClick> {
            override fun createFromParcel(parcel: Parcel): NavBarItemClick {
                return NavBarItemClick(NavBarItemContext.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<NavBarItemClick?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class VideoItemClick(
        val videoItemContext: VideoItemContext
    ) : ItemClick() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            videoItemContext.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<VideoItemClick> {
            override fun createFromParcel(parcel: Parcel): VideoItemClick {
                return VideoItemClick(VideoItemContext.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<VideoItemClick?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The property is named showItemClick but holds a ShowItemContext, and writeToParcel delegates
     * to it.
     */
    data class ShowItemClick(
        val showItemClick: ShowItemContext
    ) : ItemClick() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            showItemClick.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<ShowItemClick> {
            override fun createFromParcel(parcel: Parcel): ShowItemClick {
                return ShowItemClick(ShowItemContext.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ShowItemClick?> {
                return arrayOfNulls(size)
            }
        }
    }
}
