/*
 * Draws the subscription summary for one ScreenState.SummaryScreen: a scrollable, centred column
 * with the title, the selected plan shown as an ActionButton with its badges over it, optional
 * legal text, the term summary and a subscribe button. The card is built with PlanSelectionNoOp
 * and PlanFocusNoOp, so selecting or focusing it does nothing here. The subscribe button receives
 * the selected card and state.onSubscribeButtonClicked. While purchaseInProgress is true,
 * PlanDivider is laid over the column in the outer Box.
 */
package com.veltavo.plus.subscription.journey.ui.compositions

import android.view.Gravity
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.veltavo.plus.common.ui.components.text.renderHtml as HtmlText
import com.veltavo.plus.common.ui.components.text.TertiaryText
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.subscription.journey.JourneyStringIds
import com.veltavo.plus.subscription.journey.ui.components.ActionButton
import com.veltavo.plus.subscription.journey.ui.components.CompactBadge
import com.veltavo.plus.subscription.journey.ui.components.PlanCardModel
import com.veltavo.plus.subscription.journey.ui.components.PlanDivider
import com.veltavo.plus.subscription.journey.ui.components.SubscriptionButton
import com.veltavo.plus.subscription.journey.ui.states.ScreenState

@Composable
public fun JourneyContent(state: ScreenState.SummaryScreen) {
    // Remembered so that one FocusRequester lives across recompositions and stays bound to the
    // subscribe button.
    val focusRequester = remember { FocusRequester() }
    val scrollState = rememberScrollState()
    Box(modifier = Modifier.fillMaxSize()) {
        // Modifier order matters: the background sits outside the scroll so it covers the
        // viewport, and the padding follows verticalScroll so it scrolls with the content.
        Column(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .verticalScroll(scrollState)
                .fillMaxSize()
                .padding(AppTheme.dimensions.sizes.contentPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TertiaryText(
                stringResource(JourneyStringIds.titleRes),
                Modifier.align(Alignment.CenterHorizontally).focusable(false),
                AppTheme.colors.textPrimary
            )
            Spacer(Modifier.height(AppTheme.dimensions.spacing.small))
            Box {
                // The true flag, 1.1f, false and showCenteredText go to PlanCardModel as given,
                // and the card itself is marked focusable(false).
                ActionButton(
                    PlanCardModel(state.selectedCard, true, PlanSelectionNoOp, PlanFocusNoOp, 1.1f, false, state.showCenteredText),
                    Modifier.focusable(false).wrapContentWidth()
                )
                // The badges come after the card in the same Box, so they are drawn over it. If
                // both exist, the current-plan badge is drawn last and sits on top.
                val badge = state.selectedCard.badge.orNull()
                if (badge != null) {
                    CompactBadge(badge)
                }
                val currentPlanBadge = state.selectedCard.currentPlanBadge.orNull()
                if (currentPlanBadge != null) {
                    CompactBadge(currentPlanBadge)
                }
            }
            Spacer(Modifier.height(AppTheme.dimensions.spacing.small))
            val legalText = state.selectedCard.legalText
            // Only the legal text is skipped when it is empty. The term summary below is always
            // drawn, and the spacer after this block stays, so an empty legal text leaves two
            // small gaps in a row.
            if (legalText.length > 0) {
                // Width is capped at six base widths with no lower bound; with a baseWidth of
                // 100.dp, the text wraps at 600.dp.
                HtmlText(
                    legalText,
                    Modifier.focusable(false).widthIn(Dp.Unspecified, AppTheme.dimensions.sizes.baseWidth * 6.0f),
                    14.sp,
                    color = AppTheme.colors.textSecondary,
                    gravity = Gravity.CENTER
                )
            }
            Spacer(Modifier.height(AppTheme.dimensions.spacing.small))
            HtmlText(
                state.selectedCard.termSummaryText,
                Modifier.focusable(false).widthIn(Dp.Unspecified, AppTheme.dimensions.sizes.baseWidth * 6.0f),
                14.sp,
                color = AppTheme.colors.textSecondary,
                gravity = Gravity.CENTER
            )
            Spacer(Modifier.height(AppTheme.dimensions.spacing.medium))
            // The button's Box is 2.8 base widths wide, for example 280.dp for a baseWidth of
            // 100.dp.
            Box(Modifier.width(AppTheme.dimensions.sizes.baseWidth * 2.8f)) {
                SubscriptionButton(
                    stringResource(JourneyStringIds.messageRes),
                    AppTheme.colors.accent,
                    state.selectedCard,
                    state.onSubscribeButtonClicked,
                    Modifier.focusRequester(focusRequester)
                )
            }
        }
        // It is placed after the Column in the Box, so the divider is drawn over all the content
        // for as long as a purchase is in progress.
        if (state.purchaseInProgress) {
            PlanDivider()
        }
    }
}
