/*
 * Lays out the choose-plan screen from a ScreenState.ChoosePlanScreen, inside a vertically
 * scrollable box on the theme background. A logo image is pinned to the top centre, and a centred
 * column sits above it. The column holds the optional marketing title and subtitle, a spacer, the
 * plan sections, and an optional footer. Selection, tab, and focus callbacks flow from the state
 * straight into ChoosePlanSections, so user actions go back to whoever built the state.
 */
package com.veltavo.plus.subscription.journey.ui.compositions

import android.view.Gravity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.veltavo.plus.common.ui.assets.ProfileAssets
import com.veltavo.plus.common.ui.components.text.renderHtml
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.layouts.presentation.models.CardSize
import com.veltavo.plus.subscription.journey.ui.states.ScreenState

@Composable
fun ChoosePlanContent(
    state: ScreenState.ChoosePlanScreen,
    rowsCardSize: CardSize? = null,
) {
    // The remembered scroll state keeps the scroll position across recompositions; the whole Box,
    // logo included, scrolls as one.
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .verticalScroll(scrollState)
    ) {
        // A null content description marks the logo as decorative for accessibility services.
        // Because it is drawn before the column, the column is drawn over it where they overlap.
        Image(
            painter = painterResource(ProfileAssets.placeholderDrawable),
            contentDescription = null,
            modifier = Modifier
                .padding(AppTheme.dimensions.sizes.contentPadding)
                .height(AppTheme.dimensions.sizes.logoHeight)
                .align(Alignment.TopCenter),
        )
        Column(
            modifier = Modifier
                .padding(horizontal = AppTheme.dimensions.sizes.contentPadding)
                .fillMaxHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // orNull turns each optional marketing field into a nullable value, so a missing title
            // is left out rather than rendered empty.
            val heading = state.marketingPage.title.orNull()
            if (heading != null) {
                // The heading is 32sp and centred, and it is not focusable, so directional focus
                // skips it.
                renderHtml(
                    heading,
                    Modifier.focusable(false),
                    32.sp,
                    color = AppTheme.colors.textPrimary,
                    gravity = Gravity.CENTER,
                )
            }
            // The subtitle follows the same rule as the heading: it is rendered at 14sp only when
            // present and is never focusable.
            val body = state.marketingPage.subtitle.orNull()
            if (body != null) {
                renderHtml(
                    body,
                    Modifier.focusable(false),
                    14.sp,
                    color = AppTheme.colors.textPrimary,
                    gravity = Gravity.CENTER,
                )
            }
            // The spacer adds a vertical gap of the theme's divider spacing between the marketing
            // text and the plans. It is excluded from focus.
            Spacer(
                modifier = Modifier
                    .height(AppTheme.dimensions.divider.spacing)
                    .width(AppTheme.dimensions.divider.thickness)
                    .focusable(false)
            )
            // This nested column keeps the plan sections and footer together as one horizontally
            // centred group, below the gap.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The arguments are positional: the sections model, then the plan-selected,
                // tab-selected, and focus-change callbacks, all taken unchanged from the state.
                ChoosePlanSections(
                    state.sectionsModel,
                    state.onPlanSelected,
                    state.onTabSelected,
                    state.onFocusChange,
                )
                // The footer is optional as well, and it uses the link colour instead of the
                // primary text colour.
                val content = state.marketingPage.footer.orNull()
                if (content != null) {
                    // Unlike the heading and body, this text is focusable, so focus can reach it
                    // after the plan sections; it is padded by the divider spacing and sized from
                    // the base width scaled by 6.
                    renderHtml(
                        content,
                        Modifier.padding(AppTheme.dimensions.divider.spacing)
                            .widthIn(Dp.Unspecified, AppTheme.dimensions.sizes.baseWidth * 6.0f)
                            .focusable(true),
                        14.sp,
                        color = AppTheme.colors.textLink,
                        gravity = Gravity.CENTER,
                    )
                }
            }
        }
    }
}
