/*
 * Draws one chip per group tab, side by side, each with a badge slot above it. Clicking a chip
 * hands that tab back through onTabSelected, and the selected look comes only from tab.isSelected.
 * Nothing is drawn when the model reports no tabs.
 */
package com.veltavo.plus.subscription.journey.ui.compositions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.GroupModel
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.GroupTabModel
import com.veltavo.plus.subscription.journey.ui.components.FocusableChip
import com.veltavo.plus.subscription.journey.ui.components.SubscriptionBadge

@Composable
fun PlanTabsSection(
    groupModel: GroupModel,
    onTabSelected: (GroupTabModel) -> Unit
) {
    // When there are no tabs this draws nothing, but PlanGroupsSection still adds its spacer
    // below.
    if (groupModel.hasTabs) {
        Row {
            for (tab in groupModel.tabs) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The fixed height holds the slot open even for tabs with no badge, so all
                    // chips sit on the same line.
                    Box(
                        modifier = Modifier
                            .height(AppTheme.dimensions.sizes.badgeHeight)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        tab.badge.orNull()?.let { badge ->
                            SubscriptionBadge(badge = badge)
                        }
                    }

                    // Padding on an empty Spacer acts as its height, giving a tiny gap between the
                    // badge slot and the chip.
                    Spacer(modifier = Modifier.padding(top = AppTheme.dimensions.spacing.tiny))

                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each chip has a small gap on both sides, so neighbouring chips end up
                        // two small gaps apart.
                        Spacer(modifier = Modifier.width(AppTheme.dimensions.spacing.small))
                        // The text colour follows isSelected (primary when selected, secondary
                        // otherwise), and every chip stays enabled, including the selected one.
                        FocusableChip(
                            title = tab.title,
                            selected = tab.isSelected,
                            color = if (tab.isSelected) AppTheme.colors.textPrimary else AppTheme.colors.textSecondary,
                            enabled = true,
                            onClick = { onTabSelected(tab) }
                        )
                        Spacer(modifier = Modifier.width(AppTheme.dimensions.spacing.small))
                    }
                }
            }
        }
    }
}
