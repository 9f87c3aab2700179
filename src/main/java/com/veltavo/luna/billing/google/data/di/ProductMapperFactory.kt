/*
 * Builds the price-plan mapper for Koin by resolving the intro-offer mapper from the scope, which
 * in turn pulls a SubscriptionPeriodMapper, so one lookup constructs the whole chain.
 */
package com.veltavo.luna.billing.google.data.di

import com.veltavo.luna.billing.google.data.main.mappers.SkuDetailsToIntroOfferMapper
import com.veltavo.luna.billing.google.data.main.mappers.SkuDetailsToPricePlanMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProductMapperFactory : (Scope, ParametersHolder) -> SkuDetailsToPricePlanMapper {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SkuDetailsToPricePlanMapper(
            scope.get<SkuDetailsToIntroOfferMapper>()
        )

}
