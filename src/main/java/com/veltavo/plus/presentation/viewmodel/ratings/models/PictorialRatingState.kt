/*
 * Outcomes of the pictorial flag lookup: Initial before it finishes, PictorialFlagData carrying
 * the flag, or Failure.
 */
package com.veltavo.plus.presentation.viewmodel.ratings.models

import com.veltavo.plus.common.config.data.model.PictorialRatingsFlag

sealed class PictorialRatingState{
    object Initial: PictorialRatingState()

    data class PictorialFlagData(
        val pictorialFlag: PictorialRatingsFlag,
    ): PictorialRatingState()

    object Failure: PictorialRatingState()

}
