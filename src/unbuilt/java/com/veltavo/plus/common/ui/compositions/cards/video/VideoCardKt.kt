/*
 * Holds fixed size presets for a wide and a tall video card, plus VideoCard, which lays out a
 * thumbnail and an optional metadata block in a ConstraintLayout. Their positions come from the
 * caller's ConstraintSet, matched by the ids "thumbnail" and "metadata". The same dimensions go to
 * both children.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.common.ui.theme.CardDimensions
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

/**
 * Wide preset: a 500 by 72 dp card with a 137 dp thumbnail. No padding or progress height is set
 * here, so those fields keep the CardDimensions defaults.
 */
private val wideVideoCardDimensions = CardDimensions(
    width = 500.dp,
    height = 72.dp,
    thumbnailSize = 137.dp,
    logoWidth = 44.dp,
    logoHeight = 33.dp,
    iconSize = 24.dp
)

/**
 * Tall preset: 304 by 295 dp, with 8 dp padding on each side, a 171 dp thumbnail and a 2 dp
 * progress height.
 */
private val tallVideoCardDimensions = CardDimensions(
    width = 304.dp,
    height = 295.dp,
    paddingStart = 8.dp,
    paddingTop = 8.dp,
    paddingEnd = 8.dp,
    thumbnailSize = 171.dp,
    paddingBottom = 8.dp,
    progressHeight = 2.dp,
    logoWidth = 44.dp,
    logoHeight = 33.dp,
    iconSize = 24.dp
)

@Composable
fun VideoCard(
    model: VideoCardModel,
    dimensions: CardDimensions,
    constraintSet: ConstraintSet,
    extraModifier: Modifier = Modifier,
    thumbModifier: Modifier = Modifier
) {
    // extraModifier applies to the whole layout, while thumbModifier reaches only the thumbnail.
    ConstraintLayout(constraintSet = constraintSet, modifier = extraModifier) {
        // The clip comes after thumbModifier, so it shapes the thumbnail content but not drawing
        // modifiers the caller put first.
        VideoCardThumbnail(
            thumbModifier
                .layoutId("thumbnail")
                .clip(AppTheme.shapes.thumbnail),
            model,
            dimensions
        )
        // Metadata is only laid out when the model does not hide it
        if (!model.metadata.isHidden) {
            // The "metadata" id must match a reference in constraintSet for this block to be
            // positioned.
            VideoCardMetadata(Modifier.layoutId("metadata"), model, dimensions)
        }
    }
}
