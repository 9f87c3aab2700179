/*
 * Koin factory that returns a new SubscriptionPeriodMapper on every call and needs nothing from
 * the scope or parameters.
 */
package com.veltavo.luna.billing.google.data.di

import com.veltavo.luna.billing.mappers.SubscriptionPeriodMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BaseMapperFactory : (Scope, ParametersHolder) -> SubscriptionPeriodMapper {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = SubscriptionPeriodMapper()

}
