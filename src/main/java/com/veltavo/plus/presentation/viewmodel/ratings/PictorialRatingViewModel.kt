/*
 * Fetches the pictorial ratings feature flag once, when the view model is created, and exposes the
 * outcome as a PictorialRatingState. The lookup runs in viewModelScope on the main dispatcher, so
 * it is cancelled with the view model. A flag value becomes PictorialFlagData, and a failed lookup
 * becomes Failure.
 */
package com.veltavo.plus.presentation.viewmodel.ratings

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.common.config.data.model.PictorialRatingsFlag
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagsRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.ratings.models.PictorialRatingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PictorialRatingViewModel(
    dispatcherProvider: CoroutineDispatchers,
    private val getPictorialRatingFlag: FeatureFlagsRepository,
) : RatingsViewModelBase() {

    /**
     * Holds Initial until the lookup in init emits its result; getRatingsState hands out this
     * flow.
     */
    private val stateFlow = MutableStateFlow<PictorialRatingState>(PictorialRatingState.Initial)

    override fun getRatingsState(): MutableStateFlow<PictorialRatingState> = stateFlow

    init {
        viewModelScope.launch(dispatcherProvider.main) {
            val resultFlag: Result<PictorialRatingsFlag?> = getPictorialRatingFlag.getFlags()
            // A successful result carrying null is handled like a failed lookup and emits Failure.
            val flag = resultFlag.getOrNull()
            if (flag != null) {
                ratingsState.emit(PictorialRatingState.PictorialFlagData(flag))
            } else {
                ratingsState.emit(PictorialRatingState.Failure)
            }
        }
    }
}
