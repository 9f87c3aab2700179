/*
 * Pure functions that return updated copies of a choose-plan SectionsModel by walking sections,
 * then page items, then groups. One path marks a chosen group tab in every group and moves each
 * group's selected index to it. The other path recomputes every plan card's selection flag from a
 * chosen PlanCard's pricePlanId. Empty lists at any level come back as unchanged copies.
 */
package com.veltavo.plus.subscription.journey.presentation.reducers

import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.GroupModel
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.GroupTabModel
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.PageItemModel
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.PlanCardModel
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.SectionModel
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.SectionsModel

/**
 * Entry point for tab selection. The tab is compared against the tabs of every group in every
 * section. In groups holding no equal tab, every tab ends up deselected while selectedTabIndex
 * keeps its old value.
 */
fun applySelectedPlan(
    sectionsModel: SectionsModel,
    selectedTabModel: GroupTabModel
): SectionsModel = applySelectedPlanToSections(sectionsModel, selectedTabModel)

private fun applySelectedPlanToGroup(
    pageItemModel: PageItemModel,
    selectedTabModel: GroupTabModel
) = pageItemModel.copy(
    groupModel = pageItemModel.groupModel.map { model ->
        applySelectedPlanToItems(model, selectedTabModel)
    }
)

private fun applySelectedPlanToItems(
    groupModel: GroupModel,
    selectedTabModel: GroupTabModel
): GroupModel = groupModel.let { model ->
    val groupTabs = model.tabs
    // Each tab's flag is recomputed rather than toggled, so the previously selected tab is cleared
    // in the same pass. Example: tabs A (selected) and B with B chosen become A unselected and B
    // selected, and the group index becomes B's index.
    val newGroupsTabs = groupTabs.map { tab ->
        tab.copy(isSelected = selectedTabModel == tab)
    }.toList()
    // The selected index follows the tab now marked as selected, otherwise it stays unchanged.
    model.copy(
        selectedTabIndex = newGroupsTabs.firstOrNull { groupTab ->
            groupTab.isSelected
        }?.index ?: model.selectedTabIndex,
        tabs = newGroupsTabs
    )
}

/**
 * Only pageItems are replaced here; every other field of the section is carried over by copy.
 */
private fun applySelectedPlanToSection(
    sectionModel: SectionModel,
    selectedTabModel: GroupTabModel
): SectionModel = sectionModel.let { model ->
    model.copy(
        pageItems = model.pageItems.map { item ->
            applySelectedPlanToGroup(item, selectedTabModel)
        }.toList()
    )
}

private fun applySelectedPlanToSections(
    sectionsModel: SectionsModel,
    selectedTabModel: GroupTabModel
): SectionsModel = sectionsModel.let { model ->
    model.copy(sections = model.sections.map { section ->
        applySelectedPlanToSection(section, selectedTabModel)
    }.toList())
}

/**
 * Entry point for card selection. Matching uses pricePlanId alone, so every card sharing the
 * chosen card's id is marked selected and all other cards are cleared.
 */
fun applySubscription(
    sectionsModel: SectionsModel,
    selectedPlanCard: PlanCard
): SectionsModel = applySubscriptionToSections(sectionsModel, selectedPlanCard)

private fun applySubscriptionToGroup(
    pageItemModel: PageItemModel,
    selectedPlanCard: PlanCard
) = pageItemModel.copy(
    groupModel = pageItemModel.groupModel.map { model ->
        applySubscriptionToItems(
            model, selectedPlanCard
        )
    }
)

/**
 * Plans are held as a list of lists; both levels keep their shape and order, and only each card's
 * flag changes.
 */
private fun applySubscriptionToItems(
    groupModel: GroupModel,
    selectedPlanCard: PlanCard
) = groupModel.let { model ->
    model.copy(
        plans = model.plans.map { plans ->
            plans.map {
                // Only card and isSelected are passed to the constructor, so any other
                // PlanCardModel parameters take their declared defaults here.
                PlanCardModel(
                    card = it.card,
                    isSelected = selectedPlanCard.pricePlanId == it.card.pricePlanId
                )
            }.toList()
        }.toList()
    )
}

private fun applySubscriptionToSection(
    sectionModel: SectionModel,
    selectedPlanCard: PlanCard
) = sectionModel.let { model ->
    model.copy(
        pageItems = model.pageItems.map { item -> applySubscriptionToGroup(item, selectedPlanCard) }.toList()
    )
}

private fun applySubscriptionToSections(
    sectionsModel: SectionsModel,
    selectedPlanCard: PlanCard
) = sectionsModel.let { model ->
    model.copy(
        sections = model.sections.map { section ->
            applySubscriptionToSection(
                section,
                selectedPlanCard
            )
        }.toList()
    )
}
