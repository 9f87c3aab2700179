package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.Channel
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
     * become an empty list.
     */
    override fun map(sPageItem: SPageItem) = PageItem(
        sPageItem.id,
        sPageItem.title,
        sPageItem.description,
        sPageItem.region,
        sPageItem.callToAction,
        sPageItem.collection?.let { collectionMapper.map(it) },
        Link.fromSonicLink(sPageItem.link),
        Image.fromSonicImage(sPageItem.image),
        Channel.create(sPageItem.channel),
        sPageItem.video?.let { videoMapper.map(it) },
        sPageItem.show?.let { showMapper.map(it) },
        sPageItem.hints ?: emptyList()
    )
}
