/*
 * Public composable for the extended video card, taking its data as a VideoCardModel and its
 * sizing as CardDimensions.
 */
package com.veltavo.plus.common.ui.compositions.cards.video.extended

import androidx.compose.runtime.Composable
import com.veltavo.plus.common.ui.theme.CardDimensions
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

@Composable
public fun ExtendedVideoCard(
    model: VideoCardModel,
    dimens: CardDimensions,
) {
}
