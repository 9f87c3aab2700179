/*
 * Turns a ContentRatingModel plus a pictorial rating flag state into a mapped ContentState and
 * publishes it on one shared flow. The flow starts at ContentLoading. bindScope must run before
 * bind, because bind launches its work in the stored scope and does nothing while none is set.
 * Each bind maps on the default dispatcher and emits ContentLoaded, replacing whatever the flow
 * held.
 */
package com.veltavo.plus.presentation.viewmodel.ratings

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.mappers.ContentRatingStateModelMapper
import com.veltavo.plus.presentation.mappers.ContentRatingStateModelMapperData
import com.veltavo.plus.presentation.models.ContentState
import com.veltavo.plus.presentation.viewmodel.ratings.models.PictorialRatingState
import com.veltavo.plus.ui.components.models.ContentRatingModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ContentRatingStore(
    private val dispatcherProvider: CoroutineDispatchers,
    private val contentRatingStateModelMapper: ContentRatingStateModelMapper
) : RatingsContract {

    private val stateFlow = MutableStateFlow<ContentState>(ContentState.ContentLoading)
    /**
     * Null until bindScope runs; a later bindScope call replaces the scope used by later bind
     * calls.
     */
    private var coroutineScope: CoroutineScope? = null

    override fun bindScope(coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
    }

    override fun bind(
        contentRatingModel: ContentRatingModel,
        pictorialRatingsFlag: PictorialRatingState
    ) {
        coroutineScope?.launch(dispatcherProvider.default) {
            val state = contentRatingStateModelMapper.map(
                ContentRatingStateModelMapperData(
                    ratingsData = contentRatingModel.ratingsData,
                    pictorialRatingFlagState = pictorialRatingsFlag,
                    collectionType = contentRatingModel.type,
                    showRating = contentRatingModel.showRating,
                    showDescriptors = contentRatingModel.showDescriptors,
                    showContentRatingView = contentRatingModel.showContentRatingView
                )
            )
            // getRatings returns stateFlow itself, so this emit updates the same flow that callers
            // collect.
            getRatings().emit(ContentState.ContentLoaded(data = state))
        }
    }

    override fun getRatings(): MutableStateFlow<ContentState> = stateFlow
}
