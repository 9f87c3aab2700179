/*
 * Renders the choose-plan content as one full-width column, centred horizontally, whose height
 * wraps its children. It walks every section and, within each, every page item in model order,
 * drawing an item's optional text as HTML and then its optional plan group. The three callbacks
 * are not called here; they go unchanged to PlanGroupsSection for each group.
 */
package com.veltavo.plus.subscription.journey.ui.compositions

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import com.veltavo.plus.common.ui.components.text.renderHtml as HtmlText
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.GroupTabModel
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.SectionsModel

@Composable
public fun ChoosePlanSections(
    sectionsModel: SectionsModel,
    onPlanSelected: (PlanCard) -> Unit,
    onTabSelected: (GroupTabModel) -> Unit,
    onFocusChangeListener: (PlanCard) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Order comes from the model: all items of one section come before those of the next
        // section, and within one item the text comes before its group.
        for (section in sectionsModel.sections) {
            for (pageItemModel in section.pageItems) {
                // A missing text or group skips only that piece, so an item with neither renders
                // nothing.
                val text = pageItemModel.text.orNull()
                if (text != null) {
                    // The HTML text is given focusable(false), a fixed 14.sp size and the theme's
                    // secondary text colour.
                    HtmlText(text, Modifier.focusable(false), 14.sp, color = AppTheme.colors.textSecondary)
                }
                val groupModel = pageItemModel.groupModel.orNull()
                if (groupModel != null) {
                    PlanGroupsSection(groupModel, onTabSelected, onPlanSelected, onFocusChangeListener)
                }
            }
        }
    }
}
