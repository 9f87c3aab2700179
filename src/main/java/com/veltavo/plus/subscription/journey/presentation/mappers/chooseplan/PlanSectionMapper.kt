/*
 * Turns one marketing text block into a PageItemModel: its text plus an optional group model. The
 * optional plan is forwarded unchanged so cards in the group can be marked selected.
 */
package com.veltavo.plus.subscription.journey.presentation.mappers.chooseplan

import arrow.core.Option
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.subscription.domain.models.MarketingTextBlock
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.PageItemModel

class PlanSectionMapper(
    private val groupModelMapper: PlanGroupMapper,
) : Mapper<Pair<MarketingTextBlock, Option<PlanCard>>, PageItemModel> {

    override fun map(param: Pair<MarketingTextBlock, Option<PlanCard>>): PageItemModel {
        // A block without a collection group yields None here, and ChoosePlanProductsMapper later
        // skips that item.
        val group = groupModelMapper.map(Pair(param.first.marketingCollectionGroup, param.second))

        return PageItemModel(
            text = param.first.text,
            groupModel = group,
        )
    }
}
