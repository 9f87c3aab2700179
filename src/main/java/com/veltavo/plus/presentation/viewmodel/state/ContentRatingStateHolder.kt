/*
 * Reduces ContentRatingViewState actions into a single RatingDisplayState flow that starts at
 * Empty. dispatch switches to the default dispatcher and picks a reducer by action type. Each
 * reducer reads the current state.value to choose the next state, so the result depends on the
 * order of dispatched actions. Any action that arrives in a state its reducer does not list resets
 * the flow to Empty. Example: from Empty, StartVideo(r) gives VideoStarted(r); Hidden then gives
 * AdStarted(r); Loading gives AdEnded(r); DisplayUpNextVideo(r2) gives DisplayingUpNextVideo(r2);
 * Dismissed gives VideoStarted(r2) with the default overlay data.
 */
package com.veltavo.plus.presentation.viewmodel.state

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.state.MviStore
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class ContentRatingStateHolder(
    private val dispatcherProvider: CoroutineDispatchers
): MviStore<RatingDisplayState, ContentRatingViewState> {

    private val stateFlow: MutableStateFlow<RatingDisplayState> = MutableStateFlow(RatingDisplayState.Empty)

    override suspend fun dispatch(action: ContentRatingViewState) {
        withContext(dispatcherProvider.default) {
            state.emit(when(action){
                is ContentRatingViewState.Error -> reduceHideOverlay()
                is ContentRatingViewState.StartVideo -> reduceStartVideoState(action)
                is ContentRatingViewState.Hidden -> reduceShowRatings()
                is ContentRatingViewState.Loading -> reduceShowCountdown()
                is ContentRatingViewState.DisplayUpNextVideo -> reduceUpNextState(action)
                is ContentRatingViewState.Dismissed -> reduceShowAdCountdown()
            })
        }
    }

    override val state: MutableStateFlow<RatingDisplayState>
        get() = stateFlow

    /**
     * Valid only after VideoStarted or AdEnded; the rating comes from the action, not from the
     * current state.
     */
    private fun reduceUpNextState(action: ContentRatingViewState.DisplayUpNextVideo): RatingDisplayState {
        return when (state.value) {
            is RatingDisplayState.VideoStarted -> RatingDisplayState.DisplayingUpNextVideo(
                contentRating = action.contentRating,
                false
            )

            is RatingDisplayState.AdEnded -> RatingDisplayState.DisplayingUpNextVideo(
                contentRating = action.contentRating,
                false
            )

            else -> RatingDisplayState.Empty
        }
    }

    /**
     * Handles Loading: from AdStarted or VideoStarted, keeps the current rating and moves to
     * AdEnded with its flag true.
     */
    private fun reduceShowCountdown(): RatingDisplayState {
        return when (val currentState = state.value) {
            is RatingDisplayState.AdStarted -> RatingDisplayState.AdEnded(
                contentRating = currentState.contentRating,
                true
            )

            is RatingDisplayState.VideoStarted -> RatingDisplayState.AdEnded(
                contentRating = currentState.contentRating,
                true
            )

            else -> RatingDisplayState.Empty
        }
    }

    /**
     * Handles Error: an AdStarted state is rebuilt with its flag false; every other state falls to
     * Empty.
     */
    private fun reduceHideOverlay(): RatingDisplayState {
        return when (val currentState = state.value) {
            is RatingDisplayState.AdStarted -> RatingDisplayState.AdStarted(
                contentRating = currentState.contentRating,
                false
            )

            else -> RatingDisplayState.Empty
        }
    }

    /**
     * Handles Hidden: VideoStarted or AdEnded become AdStarted with the current rating and the
     * flag false.
     */
    private fun reduceShowRatings(): RatingDisplayState {
        return when (val currentState = state.value) {
            is RatingDisplayState.VideoStarted -> RatingDisplayState.AdStarted(
                contentRating = currentState.contentRating,
                false
            )

            is RatingDisplayState.AdEnded -> RatingDisplayState.AdStarted(
                contentRating = currentState.contentRating,
                false
            )

            else -> RatingDisplayState.Empty
        }
    }

    /**
     * Handles Dismissed: coming from up-next resets the overlay data to the default, while an
     * already started video keeps its own overlay data.
     */
    private fun reduceShowAdCountdown(): RatingDisplayState {
        return when (val currentState = state.value) {
            is RatingDisplayState.DisplayingUpNextVideo -> RatingDisplayState.VideoStarted(
                contentRating = currentState.contentRating,
                true,
                contentRatingOverlayUIData = ContentRatingOverlayUIData.createDefault()
            )

            is RatingDisplayState.VideoStarted -> RatingDisplayState.VideoStarted(
                contentRating = currentState.contentRating,
                true,
                contentRatingOverlayUIData = currentState.contentRatingOverlayUIData
            )

            else -> RatingDisplayState.Empty
        }
    }

    /**
     * While AdStarted, StartVideo keeps the current rating and discards the action's rating and
     * overlay. From any other state, including Empty, it starts the video with the action's
     * values.
     */
    private fun reduceStartVideoState(action: ContentRatingViewState.StartVideo): RatingDisplayState {
        return when (val currentState = state.value) {
            is RatingDisplayState.AdStarted -> RatingDisplayState.AdStarted(
                contentRating = currentState.contentRating,
                false
            )

            else -> RatingDisplayState.VideoStarted(
                contentRating = action.contentRating,
                true,
                contentRatingOverlayUIData = action.contentRatingOverlayUIData
            )
        }
    }
}
