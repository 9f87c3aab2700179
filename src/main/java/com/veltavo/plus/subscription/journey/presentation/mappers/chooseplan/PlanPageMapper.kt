/*
 * Builds the choose-plan SectionsModel from a MarketingPage. It keeps each section's title,
 * subtitle and footer, and maps every item through PlanSectionMapper, which in turn calls
 * PlanGroupMapper and PlanCardModelMapper. The optional current plan is worked out once per page,
 * before any section is mapped.
 */
package com.veltavo.plus.subscription.journey.presentation.mappers.chooseplan

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.subscription.data.mappers.FirstCollectionOfferMapper
import com.veltavo.plus.monetization.subscription.domain.models.MarketingPage
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.SectionModel
import com.veltavo.plus.subscription.journey.presentation.models.chooseplan.SectionsModel

internal class PlanPageMapper(
    private val pageItemModelMapper: PlanSectionMapper,
) : Mapper<MarketingPage, SectionsModel> {

    /**
     * The mapper is created here rather than injected, so it cannot be swapped through the
     * constructor.
     */
    private val currentPlanMapper = FirstCollectionOfferMapper()

    override fun map(param: MarketingPage): SectionsModel {
        // The optional plan is derived from the whole page and shared by every item, so all groups
        // mark selection against the same plan.
        val currentPlan = currentPlanMapper.map(param)

        val sections = param.sections.map { section ->
            SectionModel(
                title = section.title,
                subtitle = section.subtitle,
                footer = section.footer,
                pageItems = section.items.map { item ->
                    pageItemModelMapper.map(Pair(item, currentPlan))
                }.toList(),
            )
        }.toList()

        return SectionsModel(sections = sections)
    }
}
