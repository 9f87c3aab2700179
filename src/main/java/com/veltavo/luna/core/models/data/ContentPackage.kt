/*
 * Holds package metadata mapped from the sonic client. The object can travel either through
 * Android Parcels or through Java serialization. writeToParcel and the Parcel constructor must
 * read and write fields in the same order, and PackageCreator links the two through CREATOR.
 * Equality and hashing cover all four fields.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable

import com.veltavo.sonicclient.model.SPackage

import java.io.Serializable

class ContentPackage(
    var name: String?,
    var alias: String?,
    var labelVisible: Boolean?,
    var color: String?,
) : Parcelable, Serializable {

    // labelVisible is written as a presence flag followed by the value
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readString()
    )

    /**
     * The write order is name, alias, the labelVisible flag and value, then color. This order must
     * match the Parcel constructor exactly, or later fields will be read from the wrong slots.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.alias)
        val visible = this.labelVisible
        // A null labelVisible writes only the 0 marker. A non-null value writes 1 and then 1 or 0,
        // so it takes two ints.
        if (visible == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (visible) 1 else 0)
        }
        dest.writeString(this.color)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentPackage> = PackageCreator()

        fun fromPackage(original: SPackage): ContentPackage {
            return ContentPackage(original.name, original.alias, original.labelVisible, original.color)
        }

        /**
         * A null input yields an empty list. Each element is converted one by one, and the
         * original order is kept.
         */
        fun fromPackageList(original: List<SPackage>?): List<ContentPackage> {
            val list = mutableListOf<ContentPackage>()
            original.orEmpty().forEach {
                list.add(fromPackage(it))
            }
            return list
        }
    }

    @Suppress("EqualsOrHashCode")
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if (other !is ContentPackage) { return false }
        if(this.name != other.name) { return false }
        if(this.alias != other.alias) { return false }
        if(this.labelVisible != other.labelVisible) { return false }
        if(this.color != other.color) { return false }
        return true
    }

    /**
     * Nullable hashCode() yields 0 for null, so a package with all fields null hashes to 0. Fields
     * are combined in the same order that equals compares them.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * (name.hashCode()) + alias.hashCode()) + labelVisible.hashCode()) + color.hashCode()

    override fun toString(): String =
        "Package(name=$name, alias=$alias, labelVisible=$labelVisible, color=$color)"

    /**
     * Rebuilds instances through the Parcel constructor and allocates nullable arrays for bulk
     * unparceling.
     */
    class PackageCreator : Parcelable.Creator<ContentPackage> {
        override fun createFromParcel(source: Parcel): ContentPackage = ContentPackage(source)
        override fun newArray(size: Int): Array<ContentPackage?> = arrayOfNulls(size)
    }
}
