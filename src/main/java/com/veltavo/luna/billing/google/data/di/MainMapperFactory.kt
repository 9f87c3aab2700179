/*
 * Builds the intro-offer mapper for Koin, passing a SubscriptionPeriodMapper resolved from the
 * scope as its iso8601TimeToOfferPeriodMapper argument; parameters are ignored, and each call
 * yields a new mapper.
 */
package com.veltavo.luna.billing.google.data.di

import com.veltavo.luna.billing.google.data.main.mappers.SkuDetailsToIntroOfferMapper
import com.veltavo.luna.billing.mappers.SubscriptionPeriodMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainMapperFactory : (Scope, ParametersHolder) -> SkuDetailsToIntroOfferMapper {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SkuDetailsToIntroOfferMapper(
            iso8601TimeToOfferPeriodMapper = scope.get<SubscriptionPeriodMapper>()
        )

}
