package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.mappers.SubscriptionStateMapper
import org.koin.core.scope.Scope

/**
 * Factory for the [SubscriptionStateMapper]'s instance
 *
 * @see SubscriptionStateMapper
 */
internal val SubscriptionStateMapperFactory = { _: Scope, _: org.koin.core.parameter.ParametersHolder -> SubscriptionStateMapper() }
