/*
 * Turns video card badge variants into small colored labels. BadgeRow composes one Badge per list
 * entry, and Badge picks the text, background and icon flag for each variant. CardLabel then draws
 * a padded, clipped row holding an optional badge icon and uppercase white text. Background colors
 * come either from the theme or from a custom hex string.
 */
package com.veltavo.plus.common.ui.components.labels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import arrow.core.Option
import arrow.core.Some
import com.veltavo.plus.common.ui.components.text.renderUppercaseText
import com.veltavo.plus.common.ui.main.components.ComponentStrings
import com.veltavo.plus.common.ui.parseHexColor
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge

@Composable
fun BadgeRow(modifier: Modifier, badges: List<VideoCardBadge>) {
    Row(
        modifier = modifier
    ) {
        // Badges are composed in list order, and an empty list leaves an empty Row.
        badges.forEach { Badge(badge = it) }
    }
}

@Composable
fun Badge(badge: VideoCardBadge) {
    when (badge) {
        is VideoCardBadge.PlainVideoCardBadge -> {
            // Plain and no-badge variants use fixed string resources and theme colors and are the
            // only ones that show the icon.
            CardLabel(
                label = stringResource(ComponentStrings.plainBadgeLabel),
                backgroundColor = Some(AppTheme.colors.surface),
                showIcon = true
            )
        }
        is VideoCardBadge.NoVideoCardBadge -> {
            CardLabel(
                label = stringResource(ComponentStrings.noBadgeLabel),
                backgroundColor = Some(AppTheme.colors.secondary),
                showIcon = true
            )
        }
        is VideoCardBadge.UhdVideoCardBadge -> {
            throw NotImplementedError()
        }
        is VideoCardBadge.Custom -> {
            // backgroundColor is an Option, and flatMap parses it only when present, so an absent
            // color, or one parseHexColor yields None for, leaves the label without a background.
            CardLabel(
                label = badge.label,
                backgroundColor = badge.backgroundColor.flatMap { Color.parseHexColor(it) }
            )
        }
        is VideoCardBadge.GenreVideoCardBadge -> {
            CardLabel(
                label = badge.type,
                backgroundColor = Some(AppTheme.colors.accent)
            )
        }
    }

}

@Composable
fun CardLabel(label: String, backgroundColor: Option<Color>, showIcon: Boolean = false) {

    val horizontalBadgePadding = AppTheme.dimensions.badge.horizontalPadding
    // The outer padding adds both badge paddings, so with 8.dp horizontal and 4.dp vertical each
    // side gets 12.dp.
    val boxPadding = horizontalBadgePadding + AppTheme.dimensions.badge.verticalPadding

    // Padding comes before clip and background, so the margin stays transparent and only the inner
    // rounded shape gets colored.
    var labelModifier = Modifier
        .wrapContentWidth()
        .padding(boxPadding)
        .clip(MaterialTheme.shapes.small)

    // The smart cast to Some exposes the color as t; None skips the background entirely.
    if (backgroundColor is Some<Color>) {
        labelModifier = labelModifier.background(backgroundColor.t)
    }
    Row(
        modifier = labelModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The string is read here because stringResource is composable and cannot be called inside
        // the semantics lambda below.
        val cardLabelContentDescription = stringResource(ComponentStrings.cardLabelDescription)
        if (showIcon) {
            // The icon is decorative, so it has no description, and it is drawn at a third of the
            // theme icon size.
            Icon(
                imageVector = AppTheme.icons.badge.vector,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = boxPadding)
                    .size(AppTheme.dimensions.icon.size / 3),
                tint = Color.White
            )
        }
        // The layoutId tag and the fixed description are set before the horizontal padding, which
        // the text gets on top of the row's outer padding.
        renderUppercaseText(
            text = label,
            modifier = Modifier
                .padding(bottom = (AppTheme.dimensions.badge.verticalPadding / 2))
                .layoutId("cardLabel")
                .semantics { contentDescription = cardLabelContentDescription }
                .padding(horizontal = (horizontalBadgePadding)),
            color = Color.White
        )
    }
}
