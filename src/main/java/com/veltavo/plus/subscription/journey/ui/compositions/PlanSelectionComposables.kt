/*
 * Draws the plan picker: a row of group tabs, then a horizontally scrollable row of plan cards for
 * the selected tab. PlanGroupsSection reads everything from GroupModel and holds only its own
 * scroll state. It passes the three callbacks on unchanged: tab clicks go to PlanTabsSection, and
 * card clicks and focus changes go to each PlanOptionCard. Which tab and card are selected comes
 * entirely from the model, so the caller must rebuild GroupModel when a callback fires.
 */
package com.veltavo.plus.subscription.journey.ui.compositions

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.GroupModel
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.GroupTabModel
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.PlanCardModel
import com.veltavo.plus.subscription.journey.ui.components.CompactBadge
import com.veltavo.plus.subscription.journey.ui.components.FocusableButton
import com.veltavo.plus.subscription.journey.ui.components.PlanCardModel as PlanButtonModel

@Composable
fun PlanGroupsSection(
    groupModel: GroupModel,
    onTabSelected: (GroupTabModel) -> Unit,
    onPlanSelected: (PlanCard) -> Unit,
    onFocusChangeListener: (PlanCard) -> Unit
) {
    // The scroll offset is remembered at this position rather than keyed to the selected tab, so
    // switching tabs keeps whatever horizontal offset the previous tab's cards had.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PlanTabsSection(groupModel = groupModel, onTabSelected = onTabSelected)
        Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing.medium))
        // Without cards only the tabs and the spacer above are drawn, so the space stays even when
        // the card row is empty.
        if (groupModel.hasCards) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .horizontalScroll(scrollState)
                    .padding(AppTheme.dimensions.spacing.medium),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The selected tab's index picks the card list, so selectedTabIndex must point at
                // an existing entry of plans whenever hasCards is true.
                val options = groupModel.plans[groupModel.selectedTabIndex]
                for (option in options) {
                    // Every card gets the same callbacks, and each card reports its own PlanCard
                    // through them.
                    PlanOptionCard(option, onFocusChangeListener, onPlanSelected)
                }
            }
        }
    }
}

@Composable
private fun PlanOptionCard(
    card: PlanCardModel,
    onFocusChangeListener: (PlanCard) -> Unit,
    onPlanSelected: (PlanCard) -> Unit
) {
    // Box stacks its children in call order, so the badges below are drawn over the button, and
    // both badges share the default top-start spot when present.
    Box {
        // These fixed settings (scale 1.1, interactive, text not centred) apply to every card in
        // the row, and only card and isSelected vary.
        FocusableButton(
            model = PlanButtonModel(
                card = card.card,
                isSelected = card.isSelected,
                planCardClicked = onPlanSelected,
                onFocusChanged = onFocusChangeListener,
                scaleFactor = 1.1f,
                isInteractive = true,
                showCenteredText = false
            ),
            modifier = Modifier
                .wrapContentSize()
                .padding(AppTheme.dimensions.spacing.small)
        )

        card.card.badge.orNull()?.let { CompactBadge(badge = it) }
        // An absent optional becomes null, so no badge is drawn; when both badges exist, the
        // current-plan one is drawn on top.
        card.card.currentPlanBadge.orNull()?.let { CompactBadge(badge = it) }
    }
}
