/*
 * Builds Serializable PageItem values from sonic-client SPageItem objects, handing each nested
 * part to the matching type's own converter, while fromSonicList applies the same mapping to every
 * element of a list in order.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SPageItem
import java.io.Serializable

data class PageItem(
    val id: String?,
    val title: String?,
    val description: String?,
    val region: String?,
    val callToAction: String?,
    val collection: Collection?,
    val link: Link?,
    val image: Image?,
    val channel: Channel?,
    val video: Video?,
    val show: Show?,
    val hints: List<String>
) : Serializable {
    companion object {
        fun fromSonic(sPageItem: SPageItem): PageItem = PageItem(
            id = sPageItem.id,
            title = sPageItem.title,
            description = sPageItem.description,
            region = sPageItem.region,
            callToAction = sPageItem.callToAction,
            collection = Collection.from(sPageItem.collection),
            link = Link.fromSonicLink(sPageItem.link),
            image = Image.fromSonicImage(sPageItem.image),
            channel = Channel.create(sPageItem.channel),
            video = sPageItem.video?.let { Video.create(it) },
            show = Show.fromShow(sPageItem.show),
            hints = sPageItem.hints ?: emptyList()
        )

        fun fromSonicList(pageItems: List<SPageItem>) : List<PageItem> {
            return pageItems.map {
                fromSonic(it)
            }
        }
    }
}
