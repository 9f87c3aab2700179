/*
 * Holds tab and plan-card state in one immutable value; hasTabs and hasCards are stored as given,
 * not computed from the lists.
 */
package com.veltavo.plus.subscription.journey.presentation.models.chooseplan

data class GroupModel(
    val selectedTabIndex: Int,
    val tabs: List<GroupTabModel>,
    val hasTabs: Boolean,
    val hasCards: Boolean,
    val plans: List<List<PlanCardModel>>
)
