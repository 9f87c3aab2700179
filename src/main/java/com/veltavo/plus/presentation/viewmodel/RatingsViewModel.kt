/*
 * Builds the content-rating overlay for a video and relays the rating store's state to observers.
 * updateVideo works on the io dispatcher. It reads the pictorial-rating flag, maps the video's two
 * rating sets into a RatingsResult and turns that into overlay UI data. It then dispatches two
 * actions to the store on main. State from the store reaches stateFlow through a relay started in
 * init, and observeVisibility turns an Rx visibility stream into screen events.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.utils.hasText
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState
import com.veltavo.plus.components.presentation.models.ratings.RatingState
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagsRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.cards.mappers.contentrating.RatingsRatingTypeMapper
import com.veltavo.plus.presentation.cards.models.contentrating.ContentRatingState
import com.veltavo.plus.presentation.mappers.RatingDataToListRatingItemMapper
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.utils.isLiveOrUpcoming
import com.veltavo.plus.presentation.viewmodel.event.ScreenEvent
import com.veltavo.plus.presentation.viewmodel.ratings.models.PictorialRatingState
import com.veltavo.plus.presentation.viewmodel.state.ContentRatingOverlayUIData
import com.veltavo.plus.presentation.viewmodel.state.ContentRatingViewState
import com.veltavo.plus.presentation.viewmodel.state.RatingDisplayState
import com.veltavo.plus.utils.RatingsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class RatingsViewModel(
    private val dispatcherProvider: CoroutineDispatchers,
    private val videoReducer: MviStore<RatingDisplayState, ContentRatingViewState>,
    private val ratingsMapper: RatingDataToListRatingItemMapper,
    private val ratingItemToRatingTypeMapper: RatingsRatingTypeMapper,
    private val getPictorialRatingFlagUseCase: FeatureFlagsRepository,
) : ViewModel() {

    /**
     * With no replay or buffer, emit drops the value when stateFlow has no collector and otherwise
     * suspends until every collector has received it, so late subscribers miss earlier states.
     */
    private val stateFlowMutable = MutableSharedFlow<RatingDisplayState>()
    val stateFlow: Flow<RatingDisplayState> = stateFlowMutable

    private val eventFlowMutable = MutableSharedFlow<ScreenEvent>()
    val eventFlow: Flow<ScreenEvent> = eventFlowMutable

    /**
     * The relay must start here so that state the store produces after construction reaches
     * stateFlow.
     */
    init {
        observeState()
    }

    fun updateVideo(
        video: Video
    ) {
        // The flag lookup and rating mapping run off the main thread; only the store dispatches
        // are moved back to main.
        viewModelScope.launch(dispatcherProvider.io) {
            val ratings = getRatings(video)
            val overlayState = buildViewState(
                video = video,
                ratings = ratings
            )
            // This is a new coroutine in viewModelScope rather than a child of the io coroutine,
            // so the io work finishes without waiting for the dispatches. Inside it, the store
            // receives Error first and then StartVideo.
            viewModelScope.launch(dispatcherProvider.main) {
                videoReducer.dispatch(ContentRatingViewState.Error)
                videoReducer.dispatch(
                    ContentRatingViewState.StartVideo(
                        contentRating = RatingsDataV1(video.contentRatings, video.contentDescriptors) to RatingsDataV2(video.ratings, video.ratingDescriptors),
                        overlayState
                    )
                )
            }
        }
    }

    fun observeVisibility(visibility: io.reactivex.Observable<Boolean>) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Collection lasts as long as viewModelScope, and each value launches its own main
            // coroutine, so the io collector never waits on an emit.
            visibility.asFlow().collect { isVisible ->
                viewModelScope.launch(dispatcherProvider.main) {
                    // A true value becomes Dismiss and a false value becomes Retry.
                    eventFlowMutable.emit(if (isVisible) ScreenEvent.Dismiss else ScreenEvent.Retry)
                }
            }
        }
    }

    private fun observeState() {
        viewModelScope.launch {
            // emit suspends until stateFlow's collectors take each value, which paces how fast
            // store states are relayed.
            videoReducer.state.collect { stateFlowMutable.emit(it) }
        }
    }

    /**
     * getFlags returns a Result. A null payload is treated the same as a failure, so the mapper
     * always receives a PictorialRatingState.
     */
    private suspend fun getRatings(video: Video): RatingsResult {
        // A failed or empty flag lookup falls back to the failure state instead of propagating
        val pictorialState = getPictorialRatingFlagUseCase.getFlags()
            .fold(
                onSuccess = { flagData -> flagData?.let { PictorialRatingState.PictorialFlagData(it) } ?: PictorialRatingState.Failure },
                onFailure = { PictorialRatingState.Failure }
            )
        return ratingsMapper.mapRatings(
            Pair(
                RatingsDataV1(video.contentRatings, video.contentDescriptors),
                RatingsDataV2(video.ratings, video.ratingDescriptors)
            ),
            pictorialState,
            CollectionType.Unknown
        )
    }

    private fun buildViewState(
        video: Video,
        ratings: RatingsResult
    ): ContentRatingOverlayUIData {
        // A RatingWithDescriptors result gives a one-item rating list plus its descriptors.
        // EmptyRatingsResult gives two empty lists.
        val (rating, descriptors) = when (ratings) {
            is RatingsResult.DescriptorsOnly -> Pair(emptyList(), ratings.descriptors)
            is RatingsResult.RatingOnly -> Pair(listOf(ratings.rating), emptyList())
            is RatingsResult.RatingWithDescriptors ->
                Pair(listOf(ratings.rating), ratings.descriptors)
            RatingsResult.EmptyRatingsResult -> Pair(emptyList(), emptyList())
        }
        // The rating stays first in the combined list so the type mapper sees it ahead of the
        // descriptors.
        val ratingList = rating + descriptors
        val ratingType = ratingItemToRatingTypeMapper.map(ratingList)
        // A hidden rating returns the default overlay, with only showAdCountdown taken from the
        // video.
        if (ratingType == ContentRatingState.ContentRatingHidden) {
            return ContentRatingOverlayUIData.createDefault().copy(
                showAdCountdown = !video.isLiveOrUpcoming()
            )
        }
        // Only the first rating is read. A pictorial rating whose image is not a network image
        // yields an empty URL.
        val (imageUrl, textualRating) = rating.firstOrNull().let { ratingType ->
            when (ratingType) {
                is RatingState.Pictorial -> Pair(ratingType.imageState.getImageUrl(), null)
                is RatingState.Textual -> Pair(null, ratingType.label)
                else -> Pair(null, null)
            }
        }
        // For example, descriptors labelled Violence and Language become "Violence, Language".
        // Descriptors that are not Textual are dropped. The joined text is not put into the UI
        // data; it only counts toward bar visibility.
        val textualDescriptors = descriptors.filterIsInstance<RatingState.Textual>()
            .joinToString(separator = ", ") { it.label }
        val hasRatingImage = imageUrl.hasText()
        val hasRating = textualRating.hasText()
        val hasDescriptors = textualDescriptors.hasText()
        val hasContentRating = hasRatingImage || hasRating || hasDescriptors
        val isContentRatingColored = hasRatingImage || hasRating || hasDescriptors
        return ContentRatingOverlayUIData(
            isBarVisible = hasContentRating,
            isRatedVisible = isContentRatingColored,
            ratingImageUrl = imageUrl,
            isRatingImageVisible = hasRatingImage,
            ratingText = textualRating,
            isRatingTextVisible = hasRating,
            showAdCountdown = !video.isLiveOrUpcoming()
        )
    }

    /**
     * Only network images carry a URL, so every other loader state maps to an empty string.
     */
    private fun ImageLoaderState.getImageUrl(): String = if (this is ImageLoaderState.NetworkImageState) {
        imageUrl
    } else {
        ""
    }

}
