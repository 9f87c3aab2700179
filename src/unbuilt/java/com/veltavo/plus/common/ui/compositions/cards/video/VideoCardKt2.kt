/*
 * Draws a video card as a ConstraintLayout holding a thumbnail, a badge row, a branding logo, an
 * optional playing-now badge and a progress bar. VideoCard builds the constraint set from theme
 * sizes, then emits children tagged with layout ids; createVideoCardConstraints creates references
 * for the same id strings and gives each one to a constraint object.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.veltavo.plus.common.ui.main.components.ComponentStrings
import com.veltavo.plus.common.ui.main.components.MainComponentIcons
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.common.ui.theme.CardDimensions
import com.veltavo.plus.components.ui.images.DisplayImageContent
import com.veltavo.plus.components.ui.progressbars.ProgressIndicator
import com.veltavo.plus.common.ui.components.labels.BadgeRow
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

/**
 * Logo of 44 by 33 dp with zero for the other values; VideoCard applies only logoHeight from
 * whatever dimensions it receives.
 */
val DefaultCardDimensions = CardDimensions(
    0.dp,
    0.dp,
    logoWidth = 44.dp,
    logoHeight = 33.dp,
    logoPadding = 0.dp,
)

@Composable
fun VideoCard(
    modifier: Modifier = Modifier,
    model: VideoCardModel,
    dimensions: CardDimensions,
) {
    // Rebuilt on each composition from current theme values; the ids it references must match the
    // layoutId strings below character for character.
    val videoCardConstraints = createVideoCardConstraints()

    // 1.78 is roughly a 16:9 frame
    val containerModifier = modifier.aspectRatio(1.78f)

    // Height follows width divided by 1.78, so a 320 dp wide card is about 180 dp tall.
    ConstraintLayout(videoCardConstraints, modifier = containerModifier) {
        DisplayImageContent(
            modifier = Modifier.layoutId("videoThumbnailImage"),
            imageModel = model.thumbnail.image,
            contentDescription = stringResource(ComponentStrings.thumbnailDescription),
            contentScale = ContentScale.Crop,
            placeholderDrawableRes = MainComponentIcons.badgeIcon,
            fallbackDrawableRes = MainComponentIcons.badgeIcon,
        )
        BadgeRow(
            modifier = Modifier.layoutId("videoThumbnailCardLabels"),
            badges = model.thumbnail.badges,
        )
        // Padding wraps the fixed height, so with spacing 8 dp and logoHeight 33 dp the box is 49
        // dp tall, and with the 8 dp bottom margin the image ends 16 dp above the card's bottom.
        DisplayImageContent(
            modifier = Modifier
                .layoutId("videoBrandingLogo")
                .wrapContentWidth()
                .padding(AppTheme.dimens.card.spacing)
                .height(dimensions.logoHeight),
            imageModel = model.thumbnail.brandingLogo,
            contentDescription = stringResource(ComponentStrings.brandingLogoDescription),
            contentScale = ContentScale.Fit,
            placeholderDrawableRes = MainComponentIcons.rightIcon,
            usePlaceholderAsFallback = true,
        )
        // This badge carries no layout id, so no reference in the constraint set names it.
        if (model.thumbnail.isPlayingNow) {
            PlayingNowBadge(
                modifier = Modifier.fillMaxSize(),
            )
        }

        ProgressIndicator(
            modifier = Modifier
                .layoutId("videoThumbnailProgressbar")
                .fillMaxWidth(),
            progress = model.thumbnail.progress,
        )
    }
}

/**
 * Reads corner and spacing first, outside the ConstraintSet builder, and the builder captures
 * them.
 */
@Composable
fun createVideoCardConstraints(): ConstraintSet {
    val corner = AppTheme.dimens.card.corner
    val spacing = AppTheme.dimens.card.spacing
    return ConstraintSet {
        val videoThumbnail = createRefFor("videoThumbnailImage")
        val badgesRow = createRefFor("videoThumbnailCardLabels")
        val brandImage = createRefFor("videoBrandingLogo")
        val progressBar = createRefFor("videoThumbnailProgressbar")

        // Badges are inset by corner at top and start; the logo's bottom margin is spacing, added
        // to its own padding.
        constrain(videoThumbnail, ImageConstraints)
        constrain(badgesRow, LabelConstraints(corner))
        constrain(brandImage, BrandingLogoConstraints(spacing))
        constrain(progressBar, ProgressBarConstraints)
    }
}
