/*
 * Turns an optional marketing collection group into the tab-and-cards GroupModel of the
 * choose-plan screen. Each collection becomes one tab and one list of card models built by
 * PlanCardModelMapper. The same optional plan is passed to every card so selection can be marked.
 */
package com.veltavo.plus.subscription.journey.presentation.mappers.chooseplan

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.subscription.domain.models.MarketingCollectionGroup
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.GroupModel
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.GroupTabModel

class PlanGroupMapper(
    private val planCardModelMapper: PlanCardModelMapper,
) : Mapper<Pair<Option<MarketingCollectionGroup>, Option<PlanCard>>, Option<GroupModel>> {

    override fun map(param: Pair<Option<MarketingCollectionGroup>, Option<PlanCard>>): Option<GroupModel> {
        // An absent group yields None, and the page item then has no group.
        val groups = param.first.orNull() ?: return None
        // Tabs show only when the group is flagged grouped and has at least two collections. For
        // example, grouped with 3 collections is true, but grouped with 1 collection is false.
        val showTabs = groups.grouped && groups.collections.size > 1
        // indexOf gives -1 when the initial collection is not in the list. No tab is then marked
        // selected, and selectedTabIndex is -1.
        val selectedTabs = groups.collections.indexOf(groups.initiallySelectedCollection)

        // Holds one inner list per collection, in tab order, so plans[i] holds the cards of tab i.
        val plans = groups.collections.map { collectionItems ->
            collectionItems.items.map {
                planCardModelMapper.map(
                    Pair(it, param.second),
                )
            }.toList()
        }

        // A tab's index is its position, and it is selected only when that position equals
        // selectedTabs.
        val tabs = groups.collections.mapIndexed { index, groupsItem ->
            GroupTabModel(groupsItem.title, index == selectedTabs, index, groupsItem.badge)
        }

        // hasCards is true whenever there is at least one collection, even if every collection has
        // no items.
        return Some(
            GroupModel(
                selectedTabIndex = selectedTabs,
                tabs = tabs.toList(),
                hasTabs = showTabs,
                hasCards = plans.isNotEmpty(),
                plans = plans.toList(),
            ),
        )
    }
}
