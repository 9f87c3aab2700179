/*
 * Fetches a channel collection by alias and builds a ProgramData for the given channel ID. The
 * title falls back to the name and then to an empty string, and a missing description becomes
 * empty. Only items that resolve to video, show or link are mapped to ChannelDataModel. Each
 * emission of the collection produces a new ProgramData.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.data.model.ChannelDataModel
import com.veltavo.plus.data.repositories.LunaChannelRepository
import com.veltavo.plus.mappers.contentModelMapper
import com.veltavo.plus.ui.delegate.ProgramData

/*
    Use case fetching and mapping channel collection items to data models.
 */
class GetChannelCollectionUseCase(
    private val contentRepository: LunaChannelRepository
) {
    fun getChannelCollection(alias: String, channelID: String): io.reactivex.Flowable<ProgramData> {
        return contentRepository.getChannelByAlias(alias)
            .map { collection ->
                with(collection) {
                    // Arguments are positional, in this order: channel ID, title, description,
                    // item list, then the collection alias.
                    ProgramData(
                        channelID,
                        title ?: name ?: "",
                        description ?: "",
                        items.asSequence()
                            .filter {
                                // This filters on resolveKind rather than type, and items of any
                                // other kind are dropped before mapping.
                                when (it.resolveKind) {
                                    is CollectionType.Video -> true
                                    is CollectionType.Show -> true
                                    is CollectionType.Link -> true
                                    else -> false
                                }
                            }
                            .map { item ->
                                contentModelMapper(item) as ChannelDataModel
                            }.toList(),
                        alias
                    )
                }
            }
    }
}
