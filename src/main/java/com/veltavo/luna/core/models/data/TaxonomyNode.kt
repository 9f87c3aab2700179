/*
 * Maps a sonic-client STaxonomy into an immutable TaxonomyNode and moves it across Android process
 * boundaries as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle fields in the
 * same order: images go as a count followed by each Image, and isFavorite goes as a presence int
 * followed, only when present, by a value int.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.STaxonomy
import java.io.Serializable

data class TaxonomyNode(
        val id: String,
        val name: String,
        val images: List<Image>,
        val pageUrl: String,
        val description: String = "",
        val isFavorite: Boolean? = null,
        val alternateId: String? = null,
        val kind: String? = null
) : Parcelable, Serializable, ContentMarker {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // The count tells createFromParcel exactly how many Image reads to perform when it
        // rebuilds the list.
        out.writeInt(images.size)
        images.forEach { it.writeToParcel(out, flags) }
        out.writeString(pageUrl)
        out.writeString(description)
        // Presence marker first; the value itself is written only when present
        if (isFavorite == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isFavorite) 1 else 0)
        }
        out.writeString(alternateId)
        out.writeString(kind)
    }

    companion object TaxonomyNodeFactory {
        /**
         * Null strings from the source become empty strings, so alternateId and kind are never
         * null on this path, unlike the constructor defaults. pageUrl takes only the first route's
         * url.
         */
        fun fromTaxonomy(sTaxonomy: STaxonomy): TaxonomyNode = TaxonomyNode(
                id = sTaxonomy.id ?: "",
                name = sTaxonomy.name ?: "",
                images = Image.fromSonicImages(sTaxonomy.images),
                pageUrl = sTaxonomy.routes?.firstOrNull()?.url ?: "",
                description = sTaxonomy.description ?: "",
                isFavorite = sTaxonomy.isFavorite,
                alternateId = sTaxonomy.alternateId ?: "",
                kind = sTaxonomy.kind ?: "")

        @JvmField val CREATOR: Parcelable.Creator<TaxonomyNode> = object : Parcelable.Creator<TaxonomyNode> {
            override fun newArray(size: Int): Array<TaxonomyNode?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): TaxonomyNode = TaxonomyNode(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    images = MutableList(parcel.readInt()) { Image.CREATOR.createFromParcel(parcel) },
                    pageUrl = parcel.readString()!!,
                    description = parcel.readString()!!,
                    isFavorite = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    alternateId = parcel.readString(),
                    kind = parcel.readString())
        }
    }
}
