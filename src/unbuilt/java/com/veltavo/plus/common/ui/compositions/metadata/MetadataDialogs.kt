/*
 * Renders a video card's metadata as a constraint-based block, with the channel logo at top-end,
 * the card label at top-start, and then genre, title, a details row and a description stacked
 * downward. MetadataDialog emits each child tagged with a layoutId. buildConstraintSet creates
 * references under the same ids and hands each one a constraints object anchored to the element
 * above it. All text and images come from the model's imageAssets and the theme, and one spacing
 * value feeds every margin.
 */
package com.veltavo.plus.common.ui.compositions.metadata

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.veltavo.plus.common.ui.components.labels.CardLabel
import com.veltavo.plus.common.ui.components.text.CaptionText
import com.veltavo.plus.common.ui.components.text.DescriptionText
import com.veltavo.plus.common.ui.components.text.HighlightText
import com.veltavo.plus.common.ui.components.text.ListDivider
import com.veltavo.plus.components.ui.text.title.TitleText
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.common.ui.theme.CardDimensions
import com.veltavo.plus.components.ui.images.ChannelLogo
import com.veltavo.plus.components.ui.ratings.ContentRatings
import com.veltavo.plus.components.ui.text.time.timeText
import com.veltavo.plus.components.ui.text.title.titleText
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

private val unusedCardDimensions = CardDimensions(
    width = 0.dp,
    height = 0.dp,
    channelWidth = 44.dp,
    channelHeight = 33.dp,
    corners = 0.dp
)

@Composable
fun MetadataDialog(
    modifier: Modifier = Modifier,
    model: VideoCardModel,
    dimens: CardDimensions,
) {
    // The theme spacing is converted once and passed to buildConstraintSet, so every margin in the
    // layout is a multiple of this single value.
    val spacing = AppTheme.spacing.spacing_8
    val constraintSet = buildConstraintSet(spacing = spacing.space())
    // Children are matched to the constraint set only by their layoutId strings, so renaming an id
    // here without changing buildConstraintSet leaves that child without its constraints.
    ConstraintLayout(constraintSet, modifier.fillMaxWidth().wrapContentHeight()) {

        // The logo's size comes from the passed dimensions, not from the image.
        ChannelLogo(
            modifier = Modifier
                .layoutId("dialogChannelLogo")
                .size(dimens.channelWidth, dimens.channelHeight),
            image = model.imageAssets.channelLogo(),
            contentDescription = model.imageAssets.channelName(),
        )

        CardLabel(
            modifier = Modifier.layoutId("dialogCardLabel"),
            label = model.label().value()
        )

        HighlightText(
            titleText(model.imageAssets.genre()),
            modifier = Modifier
                .layoutId("dialogGenre"),
            style = AppTheme.typography.bodyHighlight(),
            maxLines = 1,
        )

        TitleText(
            model.imageAssets.videoTitle(),
            modifier = Modifier.layoutId("dialogTitle"),
            style = AppTheme.typography.title4(),
            maxLines = 2,
        )

        // The Row is positioned as one block under the title; its items flow from the start edge,
        // and each optional part brings its own divider.
        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.layoutId("dialogDetails")
        ) {
            // The secondary title and the divider after it appear only when the text has
            // non-whitespace characters, while the airing time that follows is always shown.
            if (model.imageAssets.secondaryTitle().isNotBlank()) {
                CaptionText(
                    model.imageAssets.secondaryTitle(),
                    modifier = Modifier
                        .layoutId("dialogSecondaryTitle"),
                    style = AppTheme.typography.caption(),
                    maxLines = 1,
                )
                ListDivider()
            }

            CaptionText(
                timeText(model.imageAssets.airingTime()),
                style = AppTheme.typography.caption(),
                maxLines = 1
            )

            // Ratings and badges each add a divider before themselves only when their lists are
            // non-empty, so no divider is left without an item after it.
            if (model.imageAssets.availableRating().isNotEmpty()) {
                ListDivider()
                ContentRatings(model.imageAssets.availableRating())
            }

            if (model.imageAssets.badgeIcons().isNotEmpty()) {
                ListDivider()
                BadgeIcons(
                    icons = model.imageAssets.badgeIcons(),
                    description = model.imageAssets.tmsId(),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .height(14.dp)
                )
            }
        }

        DescriptionText(
            model.imageAssets.details(),
            modifier = Modifier.layoutId("dialogDescription"),
            style = AppTheme.typography.caption(),
            maxLines = 5
        )
    }
}

/**
 * Builds the layout as a top-down chain: the label and logo hang from the parent top, genre from
 * the label, title from genre, details from title, and description from details down to the parent
 * bottom.
 */
internal fun buildConstraintSet(spacing: Dp): ConstraintSet = ConstraintSet {
    val channelLogoRef = createRefFor("dialogChannelLogo")
    val cardLabelRef = createRefFor("dialogCardLabel")
    val genreRef = createRefFor("dialogGenre")
    val titleRef = createRefFor("dialogTitle")
    val detailsRef = createRefFor("dialogDetails")
    val descriptionRef = createRefFor("dialogDescription")

    constrain(channelLogoRef, ChannelLogoConstraints(spacing))
    constrain(cardLabelRef, CardLabelConstraints(spacing))
    // Genre anchors to the card label, not the logo, so the logo's height does not push the text
    // down.
    constrain(genreRef, GenreConstraints(cardLabelRef, spacing))
    constrain(titleRef, TitleConstraints(genreRef, spacing))
    constrain(detailsRef, DetailsConstraints(titleRef, spacing))
    constrain(descriptionRef, DescriptionConstraints(detailsRef, spacing))
}
