/*
 * Assembles a complete VideoCardModel by copying identifiers and routing fields from the list
 * model, delegating metadata to VideoCardStateMapper and delegating the thumbnail to
 * VideoCardItemMapper.
 */
package com.veltavo.plus.presentation.cards.mappers.videocard

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.video.models.ListVideoCardModel
import kotlinx.coroutines.withContext

/**
 * [VideoCardMapper2] is a mapper responsible to handle [ListVideoCardModel] to build a [VideoCardModel]
 */
class VideoCardMapper2(
    private val dispatcherProvider: CoroutineDispatchers,
    private val thumbnailMapper: VideoCardItemMapper,
    private val metadataMapper: VideoCardStateMapper,
    private val onClickedDefault: (String?, String?, String?) -> Unit = { _, _, _ -> },
) {
    // This must be called from a coroutine, and the whole build, including both delegate mappers,
    // runs on the default dispatcher from the injected provider.
    suspend fun mapVideoCard(
        model: ListVideoCardModel
    ): VideoCardModel = withContext(dispatcherProvider.default) {
        // Every card built by one instance shares the constructor-supplied click callback, and the
        // default callback ignores its three nullable arguments.
        VideoCardModel(
            id = model.id,
            routeUrl = model.routeUrl,
            componentId = model.componentId,
            downloadState = model.downloadState,
            sourceSystemId = model.sourceSystemId,
            metadata = metadataMapper.mapToVideoCard(model.listVideoMetadataCardModel),
            universalId = model.universalId,
            thumbnail = thumbnailMapper.mapToCardModel(model.listVideoThumbnailCardModel),
            onClicked = onClickedDefault,
        )
    }
}
