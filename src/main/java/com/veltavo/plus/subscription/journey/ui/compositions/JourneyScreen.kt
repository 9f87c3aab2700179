/*
 * Renders a subscription confirmation screen from a ScreenState.ConfirmationScreen: a cropped
 * full-screen background image from the state's URL, covered by a gradient column whose centred
 * block shows a title, three label and value pairs (email, billed-through value and the selected
 * card's product name) and one button that calls onBackClicked. Every image, text and spacer is
 * marked non-focusable, and the button alone carries the remembered FocusRequester.
 */
@file:JvmName("JourneyScreen")

package com.veltavo.plus.subscription.journey.ui.compositions

import arrow.core.None
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.common.ui.components.images.CoilImage
import com.veltavo.plus.common.ui.components.text.PrimaryText as HeadlineText
import com.veltavo.plus.common.ui.components.text.LabelText
import com.veltavo.plus.common.ui.components.text.BodyText as ValueText
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.subscription.journey.feature.main.R
import com.veltavo.plus.subscription.journey.ui.components.SubscriptionButton as PrimaryButton
import com.veltavo.plus.subscription.journey.ui.states.ScreenState

/**
 * Composes the journey screen.
 * @param state The screen's current state.
 * @param onBackClicked A callback that will be executed when the button is clicked.
 */
@Composable
public fun content(state: ScreenState.ConfirmationScreen, onBackClicked: () -> Unit = {}) {
    // remember keeps one FocusRequester across recompositions, so the modifier given to the button
    // stays bound to the same instance instead of a fresh one each pass.
    val requester = remember { FocusRequester() }
    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first inside the Box, so it sits beneath the gradient column; Crop fills the whole
        // box and trims edges when aspect ratios differ.
        CoilImage(
            modifier = Modifier.fillMaxSize().align(Alignment.Center).focusable(false),
            imageUrl = state.backgroundImageUrl,
            contentDescription = "",
            contentScale = ContentScale.Crop
        )
        // The background comes before padding in the chain, so the gradient covers the full area
        // including the start padding; padding only on the start side shifts the centred content
        // slightly toward the end.
        Column(
            modifier = Modifier
                .background(Brush.verticalGradient(listOf(AppTheme.colors.gradientStart, AppTheme.colors.gradientEnd)))
                .padding(start = AppTheme.dimensions.spacing.large)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This inner column wraps its children, and the outer column's Center arrangement and
            // alignment place that block in the middle of the screen.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HeadlineText(
                    stringResource(R.string.confirmation_title),
                    Modifier.focusable(false),
                    AppTheme.colors.textPrimary
                )
                // Each label gets medium top padding to separate it from the previous pair, while
                // its value has none so it sits directly beneath.
                LabelText(
                    stringResource(R.string.confirmation_first_label),
                    Modifier.padding(top = AppTheme.dimensions.spacing.medium).focusable(false),
                    AppTheme.colors.textSecondary
                )
                ValueText(state.email, Modifier.focusable(false), AppTheme.colors.textPrimary)
                LabelText(
                    stringResource(R.string.confirmation_second_label),
                    Modifier.padding(top = AppTheme.dimensions.spacing.medium).focusable(false),
                    AppTheme.colors.textSecondary
                )
                ValueText(state.billedThrough, Modifier.focusable(false), AppTheme.colors.textPrimary)
                LabelText(
                    stringResource(R.string.confirmation_third_label),
                    Modifier.padding(top = AppTheme.dimensions.spacing.medium).focusable(false),
                    AppTheme.colors.textSecondary
                )
                // The third entry is the confirmed plan's name.
                ValueText(
                    state.selectedCard.productName,
                    Modifier.focusable(false),
                    AppTheme.colors.textPrimary
                )
                // Adds a medium gap between the last value and the button box.
                Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing.medium).focusable(false))
                // The button width is the base width scaled by 2.8.
                Box(
                    modifier = Modifier
                        .width(AppTheme.dimensions.sizes.baseWidth * 2.8f)
                        .wrapContentHeight()
                ) {
                    // Passing this modifier links the button to requester, making it the focus
                    // target on a screen where every other child opts out of focus.
                    val forward = Modifier.focusRequester(requester)
                    // The click lambda forwards to onBackClicked; with the default empty lambda a
                    // click does nothing.
                    PrimaryButton(
                        stringResource(R.string.confirmation_button),
                        AppTheme.colors.accent,
                        None,
                        { onBackClicked() },
                        forward
                    )
                }
            }
        }
    }
}
