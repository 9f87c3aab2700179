/*
 * Turns a channel's collection items into link items. It fetches the collection by alias as a
 * Flowable, keeps only items whose type is CollectionType.Link, drops links with no usable target,
 * and maps the rest to external or internal LinkItems. The link's kind string decides the split:
 * an external link uses its href, and an internal link uses the "path" entry of its meta map. Each
 * emission from the repository is remapped, so every refreshed collection yields a fresh list.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.utils.isNotNullOrEmpty
import com.veltavo.plus.data.repositories.LunaChannelRepository
import com.veltavo.plus.domain.model.ExternalLinkItem
import com.veltavo.plus.domain.model.InternalLinkItem
import com.veltavo.plus.domain.model.LinkItem

/*
    Use case fetching and mapping collection items to link items.
 */
class CollectionLinksUseCase(
    private val contentRepository: LunaChannelRepository
) {

    /**
     * These are compared exactly and case-sensitively against Link.kind, so any other kind yields
     * neither a URL nor a path.
     */
    companion object {
        private const val KIND_EXTERNAL = "External Link"
        private const val KIND_INTERNAL = "Internal Link"
    }

    fun getCollectionLinks(alias: String): io.reactivex.Flowable<List<LinkItem>> {
        return contentRepository.getChannelByAlias(alias)
            .map { collection ->
                collection.items.asSequence()
                        .filter {
                            it.type is CollectionType.Link
                        }
                        .map {
                            it.link
                        }
                        .filter { link ->
                            isValidLink(link)
                        }
                        .map { link ->
                            createLink(link, collection.name)
                        }.toList().filterNotNull()
            }
    }

    /**
     * An external URL is checked first. The kind check allows at most one of the two to be
     * non-null, so the order only matters if both were set. A missing title becomes an empty
     * string. Null is returned only when neither target resolves, and filterNotNull drops it.
     */
    private fun createLink(link: Link?, channelName: String?): LinkItem? {
        val externalUrl = getExternalUrl(link)
        val internalPath = getInternalPath(link)

        val linkTitle = link?.title ?: ""

        return when {
            externalUrl != null -> ExternalLinkItem(externalUrl, linkTitle, link?.alias, link?.name)
            internalPath != null -> InternalLinkItem(internalPath, linkTitle, link?.alias, link?.name)
            else -> null
        }
    }

    /**
     * A null or empty path or href is rejected here, so createLink only receives links with a
     * non-empty target.
     */
    private fun isValidLink(link: Link?): Boolean {
        return getInternalPath(link).isNotNullOrEmpty() || getExternalUrl(link).isNotNullOrEmpty()
    }

    private fun getInternalPath(link: Link?): String? {
        var internalPath = if (link?.kind == KIND_INTERNAL) {
            // If the path value is not a String, the safe cast yields null instead of throwing.
            link.meta?.get("path") as? String
        } else {
            null
        }

        return internalPath
    }

    private fun getExternalUrl(link: Link?): String? {
        return if (link?.kind == KIND_EXTERNAL) {
            // href can itself be null, and isValidLink then filters the link out.
            link.href
        } else {
            null
        }
    }
}
