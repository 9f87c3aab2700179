/*
 * Models one collection entry built from a Sonic client SCollectionItem. Several payloads (video,
 * show, link and others) may be set, and the kind of the entry is worked out from which of them
 * are present. The type getter picks that kind by a fixed priority. Name, slug, key, showId and
 * imageUrl each branch on it to read the matching payload, falling back to an empty string or
 * null. The companion converts client items into this model, either one at a time or a whole list
 * sharing one parent id.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SCollectionItem
import java.io.Serializable

/**
 * Payload fields are var, but keyHash is not recomputed when they change, so reassigning video,
 * show and so on after construction leaves keyHash as it was. A null key gives a keyHash of 0.
 */
data class CollectionItem(
    val id: String?,
    val parentCollectionId: String?,
    var publishStart: String?,
    var publishEnd: String?,
    var title: String?,
    var description: String?,
    var video: Video?,
    var link: Link?,
    var taxonomyNode: TaxonomyNode?,
    var image: com.veltavo.luna.core.models.data.Image?,
    var show: Show?,
    var channel: Channel?,
    var collection: Collection?,
    var article: Article?,
    var images: List<com.veltavo.luna.core.models.data.Image> = emptyList(),
    var meta: Map<String?, Any?>?,
    var secondaryTitle: String?,
    var links: Map<String?, Any?>?
) : Serializable {
    // Hash of the key, taken once when the item is built
    val keyHash: Long = (key?.hashCode() ?: 0).toLong()
    /**
     * Reads the name of whichever payload type selected. The Unknown kind, or a selected payload
     * that is null or has no name, yields an empty string.
     */
    val name: String
        get() = when (type) {
            is CollectionType.Show -> show?.name
            is CollectionType.Video -> video?.name
            is CollectionType.CollectionItem -> collection?.name
            is CollectionType.Article -> article?.name
            is CollectionType.Channel -> channel?.name
            is CollectionType.Taxonomy -> taxonomyNode?.name
            is CollectionType.Link -> link?.name
            is CollectionType.Image -> image?.name
            else -> null
        } ?: ""
    val slug: String
        get() {
            // Only Show, Video and Image supply a value, and it is their description. Every other
            // kind yields an empty string.
            return when (type) {
                is CollectionType.Show ->
                    show?.description
                is CollectionType.Video ->
                    video?.description
                is CollectionType.Image ->
                    image?.description
                else ->
                    null
            } ?: ""
        }
    /**
     * Uses the id of the payload chosen by type, so an item holding both a video with id "v1" and
     * a show gets key "v1". The Unknown kind gives null.
     */
    val key: String?
        get() = when (type) {
            is CollectionType.Show -> {
                show?.id
            }
            is CollectionType.Video -> {
                video?.id
            }
            is CollectionType.CollectionItem -> {
                collection?.id
            }
            is CollectionType.Article -> {
                article?.id
            }
            is CollectionType.Channel -> {
                channel?.id
            }
            is CollectionType.Taxonomy -> {
                taxonomyNode?.id
            }
            is CollectionType.Link -> {
                link?.id
            }
            is CollectionType.Image -> {
                image?.id
            }
            else -> null
        }
    val showId: String?
        get() = if (type is CollectionType.Show)
            /**
             * Returns the show's alternateId rather than its id, and only when the item resolves
             * to Show. An item with a valid video id resolves to Video first, so this returns null
             * even if a show is also present.
             */
            show?.alternateId
        else null

    val imageUrl: String
        get() {
            // Video takes the first image whose kind is "default", while the other kinds take
            // their first image. Article and CollectionItem have no branch, so they fall through
            // to an empty string.
            return when (type) {
                    is CollectionType.Show ->
                        show?.images?.firstOrNull()?.src
                    is CollectionType.Video ->
                        video?.images?.firstOrNull { it.kind == "default" }?.src
                    is CollectionType.Channel ->
                        channel?.images?.firstOrNull()?.src
                    is CollectionType.Taxonomy ->
                        taxonomyNode?.images?.firstOrNull()?.src
                    is CollectionType.Link ->
                        link?.images?.firstOrNull()?.src
                    is CollectionType.Image ->
                        image?.src
                    else ->
                        null
                } ?: ""
        }

    // The kind under the name the template engine and the mappers read it by
    val resolveKind: CollectionType get() = type

    // Video and show need a non-blank id; the other kinds only need to be present
    val type: CollectionType
        get() = when {
                // Order sets precedence. A video with a blank id such as "" is skipped, so if a
                // link is also set the item becomes Link.
                video?.id?.isNotBlank() == true ->
                    CollectionType.Video
                show?.id?.isNotBlank() == true ->
                    CollectionType.Show
                // From here on, presence alone decides the kind, even when the payload's id is
                // null or blank.
                link != null ->
                    CollectionType.Link
                channel != null ->
                    CollectionType.Channel
                article != null ->
                    CollectionType.Article
                collection != null ->
                    CollectionType.CollectionItem
                taxonomyNode != null ->
                    CollectionType.Taxonomy
                image != null ->
                    CollectionType.Image
                else ->
                    CollectionType.Unknown
            }

    /**
     * A null flag does nothing and returns null. Otherwise the work is handed to
     * VideoType.updateItemFlag with this item.
     */
    fun setFlag(flag: Boolean?): Unit? =
        flag?.let { VideoType.updateItemFlag(this, it) }

    companion object {
        /**
         * Video and taxonomy are null-checked here before conversion, while the other nested
         * values are passed as they are to their converters. For links, the map is taken from the
         * client item's links holder.
         */
        fun create(sCollectionItem: SCollectionItem, parentCollectionId: String? = null)
            : CollectionItem = CollectionItem(
            sCollectionItem.id,
            parentCollectionId,
            sCollectionItem.publishStart,
            sCollectionItem.publishEnd,
            sCollectionItem.title,
            sCollectionItem.description,
            sCollectionItem.video
                ?.let { Video.create(it) },
            Link.fromSonicLink(sCollectionItem.link),
            sCollectionItem.taxonomy
                ?.let { TaxonomyNode.fromTaxonomy(it) },
            com.veltavo.luna.core.models.data.Image.fromSonicImage(sCollectionItem.image),
            Show.fromShow(sCollectionItem.show),
            Channel.create(sCollectionItem.channel),
            Collection.from(sCollectionItem.collection),
            Article.fromSonicArticle(sCollectionItem.article),
            com.veltavo.luna.core.models.data.Image.fromSonicImages(sCollectionItem.images),
            sCollectionItem.meta,
            sCollectionItem.secondaryTitle,
            sCollectionItem.links?.links
        )

        /**
         * A null list yields an empty list. Each item receives the same parentCollectionId.
         */
        fun createAll(items: List<SCollectionItem>?, parentCollectionId: String?): List<CollectionItem> = (items ?: emptyList())
            .map { create(it, parentCollectionId) }
    }
}
