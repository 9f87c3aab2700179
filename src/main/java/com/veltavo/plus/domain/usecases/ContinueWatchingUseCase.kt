/*
 * Fetches a channel from LunaChannelRepository and reduces each emitted collection to the videos
 * it holds, paired with the row alias. A null alias falls back to the default alias both for the
 * lookup and in the result, so the two agree. Every repository emission produces a new
 * WatchNextData.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.Collection2
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.data.repositories.LunaChannelRepository
import com.veltavo.plus.ui.delegate.WatchNextData
import io.reactivex.Flowable

class ContinueWatchingUseCase(
    private val contentRepository: LunaChannelRepository
) {
    companion object {
        private const val CONTINUE_WATCHING_ALIAS = "continue-watching"

        /**
         * Keeps only items whose kind resolves to a video, then drops any with a null video; the
         * surviving items keep their original order.
         */
        private fun toContinueWatchingDelegate(alias: String?, collection: Collection2): WatchNextData {
            return collection.items
                .asSequence()
                .filter(ShelfItemFilter)
                .map(ItemContentMapper)
                .filterNotNull()
                .toList()
                .let { items ->
                    WatchNextData(items, alias ?: CONTINUE_WATCHING_ALIAS)
                }
        }
    }

    fun getContinueWatching(alias: String?): Flowable<WatchNextData> {
        return contentRepository.getChannelByAlias(
            alias ?: CONTINUE_WATCHING_ALIAS
        ).map {
            toContinueWatchingDelegate(alias, it)
        }
    }

    /**
     * Used as the sequence filter; only items whose resolved kind is CollectionType.Video pass.
     */
    private object ShelfItemFilter : (CollectionItem) -> Boolean {
        override fun invoke(collectionItem: CollectionItem): Boolean {
            return collectionItem.resolveKind is CollectionType.Video
        }
    }

    /**
     * Returns null when an item carries no video, and filterNotNull then removes it.
     */
    private object ItemContentMapper : (CollectionItem) -> Video? {
        override fun invoke(item: CollectionItem): Video? {
            return item.video
        }
    }

}
