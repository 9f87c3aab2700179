package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veltavo.plus.common.extensions.fromHtml
import com.veltavo.plus.common.ui.components.text.PrimaryText
import com.veltavo.plus.common.ui.components.text.PrimaryText as HeadlineText
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.monetization.subscription.domain.models.ProductAttributeKind

/**
 * Focusable plan card. It keeps its own focus flag, scales to model.scaleFactor while focused,
 * reports the plan to onFocusChanged when it gains focus, and pulls focus to itself whenever the
 * model is selected.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FocusableButton(model: PlanCardModel, modifier: Modifier) {
    val gradientColors = getGradientColors(model)
    val focusRequester = remember { FocusRequester() }
    // The same state object is read by getFocusModifier and written by the focus-change callback.
    val hasFocus = remember { mutableStateOf(false) }
    val sizes = AppTheme.dimensions.sizes
    Card(
        onClick = { model.planCardClicked(model.card) },
        modifier = modifier.then(getFocusModifier(hasFocus, model))
            .border(BorderStroke(sizes.borderWidth, getTextColor(model)), RoundedCornerShape(sizes.cornerRadius))
            .onFocusChanged { hasFocus.value = it.isFocused }
            .onFocusEvent { if (it.isFocused) model.onFocusChanged(model.card) }
            .focusRequester(focusRequester)
            .background(Brush.horizontalGradient(gradientColors)),
        // This card's clickability follows isInteractive, while ActionButton follows isSelected.
        enabled = model.isInteractive,
        shape = RoundedCornerShape(sizes.borderWidth),
        backgroundColor = AppTheme.colors.surface,
        border = BorderStroke(sizes.borderWidth, AppTheme.colors.border),
        elevation = 0.dp,
    ) { ShowPlanDetails(model) }
    // After the card, so that focusRequester is attached before focus is requested.
    RequestFocusEffect(model, focusRequester)
}

/**
 * Non-focus variant of the plan card. It is always scaled to model.scaleFactor, and it is
 * clickable only while the model is selected.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ActionButton(model: PlanCardModel, modifier: Modifier) {
    val sizes = AppTheme.dimensions.sizes
    Card(
        onClick = { model.planCardClicked(model.card) },
        modifier = modifier.scale(model.scaleFactor)
            .border(BorderStroke(sizes.borderWidth, getTextColor(model)), RoundedCornerShape(sizes.cornerRadius))
            .background(Brush.horizontalGradient(getGradientColors(model))),
        enabled = model.isSelected,
        shape = RoundedCornerShape(sizes.borderWidth),
        backgroundColor = AppTheme.colors.surface,
        border = BorderStroke(sizes.borderWidth, AppTheme.colors.border),
        elevation = 0.dp,
    ) { ShowPlanDetails(model) }
}

/**
 * Always returns exactly two colours. A selected plan gets the theme gradient, and an unselected
 * one repeats inactive twice, so its gradient renders as a single flat colour.
 */
@Composable
fun getGradientColors(model: PlanCardModel): List<Color> =
    if (model.isSelected) {
        listOf(AppTheme.colors.gradientStart, AppTheme.colors.gradientEnd)
    } else {
        listOf(AppTheme.colors.inactive, AppTheme.colors.inactive)
    }

/**
 * Selected plans use the primary text colour for text and border, and unselected ones use
 * inactive.
 */
@Composable
fun getTextColor(model: PlanCardModel): Color =
    if (model.isSelected) AppTheme.colors.textPrimary else AppTheme.colors.inactive

/**
 * A focused card is scaled by the model's factor; an unfocused one stays at 1.0.
 */
@Composable
fun getFocusModifier(hasFocus: MutableState<Boolean>, model: PlanCardModel): Modifier =
    Modifier.scale(if (hasFocus.value) model.scaleFactor else 1.0f)

@Composable
fun ShowPlanDetails(model: PlanCardModel) {
    PlanDetailsContent(model)
}

@Composable
fun ShowFocusEffect(model: PlanCardModel, focusRequester: FocusRequester) {
    RequestFocusEffect(model, focusRequester)
}

/**
 * Lays out the title, an optional struck-through original price, the price row ("amount /
 * period"), an optional promotion and free-trial line, and the included attributes as bullets.
 */
@Composable
fun PlanDetailsContent(model: PlanCardModel) {
    val card = model.card
    val textPrimary = AppTheme.colors.textPrimary
    Column(
        modifier = Modifier.padding(AppTheme.dimensions.sizes.contentPadding).background(AppTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        // Alignment of every child in the outer column depends on showCenteredText.
        horizontalAlignment = if (model.showCenteredText) Alignment.CenterHorizontally else Alignment.Start,
    ) {
        PrimaryText(card.productName, fontSize = 24.sp, color = textPrimary)
        Spacer(Modifier.height(AppTheme.dimensions.spacing.small))
        card.originalPrice.orNull()?.let { StrikethroughPrice(price = it) }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            HeadlineText(card.price.amount, color = textPrimary)
            // The slash and the period share one alignment so that they line up next to the amount.
            PrimaryText("/", Modifier.align(Alignment.Bottom), fontSize = 24.sp, color = textPrimary)
            PrimaryText(card.price.period.fromHtml(), Modifier.align(Alignment.Bottom), fontSize = 24.sp, color = textPrimary)
        }
        // A blank line is skipped completely rather than rendered as an empty line.
        if (card.promotionText.isNotBlank()) {
            PrimaryText(card.promotionText, fontSize = 12.sp, color = AppTheme.colors.textSecondary, maxLines = 1)
        }
        if (card.freeTrialText.isNotBlank()) {
            PrimaryText(card.freeTrialText, fontSize = 12.sp, color = textPrimary, maxLines = 1)
        }
        Column(Modifier.height(IntrinsicSize.Max), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Only included attributes are listed, each as a bullet row.
            for (item in card.productAttributes) {
                if (item.kind == ProductAttributeKind.Included) {
                    Row(Modifier.height(IntrinsicSize.Max), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        Text("•", color = textPrimary, fontSize = 12.sp)
                        PrimaryText(item.text, Modifier.padding(start = AppTheme.dimensions.spacing.small), fontSize = 12.sp)
                    }
                }
            }
        }
    }
}

/**
 * Requests focus for the card when it becomes selected.
 */
@Composable
fun RequestFocusEffect(model: PlanCardModel, focusRequester: FocusRequester) {
    LaunchedEffect(model.isSelected) {
        if (model.isSelected) {
            focusRequester.requestFocus()
        }
    }
}
