/*
 * Flattens a choose-plan page into one AllPlansModel holding every plan card it shows. map walks
 * sections in order, then page items, and hands each item's group to collectProducts, which
 * appends to a single list owned by map. Cards from every tab are kept, with no deduplication.
 */
package com.veltavo.plus.subscription.journey.presentation.mappers.chooseplan

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.AllPlansModel
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.GroupModel
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.SectionsModel

class ChoosePlanProductsMapper : Mapper<SectionsModel, AllPlansModel> {

    /**
     * Appends the group's cards tab by tab into the caller's list. For example, tabs holding 2 and
     * 3 cards add 5 entries.
     */
    fun collectProducts(
        group: GroupModel,
        plans: MutableList<PlanCard>
    ) {
        group.plans.forEach { planCards ->
            planCards.forEach { plan ->
                plans.add(plan.card)
            }
        }
    }

    override fun map(param: SectionsModel): AllPlansModel {
        val plans = mutableListOf<PlanCard>()

        param.sections.forEach { section ->
            section.pageItems.forEach { pageItem ->
                val group = pageItem.groupModel.orNull() ?: return@forEach
                collectProducts(group, plans)
            }
        }

        return AllPlansModel(plans)
    }
}
