/*
 * Converts a Sonic collection item, together with the id of the collection holding it, into a
 * CollectionItem. Video and show payloads go through the injected mappers, other parts through the
 * model types' own factory methods, and a nested collection is rebuilt with its items mapped
 * recursively through this same mapper.
 */
package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.Article
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Collection as Collection2
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.core.models.data.TaxonomyNode
import com.veltavo.sonicclient.model.SCollectionItem

class CollectionItemMapper(
    private val showMapper: ShowMapper,
    private val videoMapper: VideoMapper
) : CollectionItemPairMapper {

    override fun map(param: Pair<SCollectionItem, String?>): CollectionItem {
        val s = param.first
        val collectionId = param.second
        // Nested items get the nested collection's id as parent, so an item two levels down points
        // at its immediate collection, not the outer one; null nested items become an empty list.
        return CollectionItem(
            id = s.id,
            parentCollectionId = collectionId,
            publishStart = s.publishStart,
            publishEnd = s.publishEnd,
            title = s.title,
            description = s.description,
            video = s.video?.let { videoMapper.map(it) },
            link = Link.fromSonicLink(s.link),
            taxonomyNode = s.taxonomy?.let { TaxonomyNode.fromTaxonomy(it) },
            image = Image.fromSonicImage(s.image),
            show = s.show?.let { showMapper.map(it) },
            channel = Channel.create(s.channel),
            collection = Collection2.from(s.collection)?.copy(
                items = s.collection?.items?.map { item -> this.map(item to s.collection?.id) }
                    ?: emptyList()
            ),
            article = Article.fromSonicArticle(s.article),
            images = Image.fromSonicImages(s.images),
            meta = s.meta,
            secondaryTitle = s.secondaryTitle,
            links = s.links?.links
        )
    }
}
