package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Collection
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.core.models.data.PageItem
import com.veltavo.sonicclient.model.SPageItem

class PageItemMapper2(
    private val collectionMapper: CollectionMapper,
    private val videoMapper: VideoMapper,
    private val showMapper: ShowMapper
) : PageItemMapper {
    /**
     * Arguments are positional, so their order must match the PageItem constructor. Missing hints
     * become an empty list. The collection is built as PageItem holds it (Collection.from), since
     * collectionMapper gives the Collection2 copy.
     */
    override fun map(sPageItem: SPageItem) = PageItem(
        sPageItem.id,
        sPageItem.title,
        sPageItem.description,
        sPageItem.region,
        sPageItem.callToAction,
        sPageItem.collection?.let { Collection.from(it) },
        Link.fromSonicLink(sPageItem.link),
        Image.fromSonicImage(sPageItem.image),
        Channel.create(sPageItem.channel),
        sPageItem.video?.let { videoMapper.map(it) },
        sPageItem.show?.let { showMapper.map(it) },
        sPageItem.hints ?: emptyList()
    )
}
