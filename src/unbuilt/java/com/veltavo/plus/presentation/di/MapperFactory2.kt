package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.mappers.IapEntityToModelMapper
import org.koin.core.scope.Scope

/**
 * Factory for the [IapEntityToModelMapper]'s instance
 *
 * @see IapEntityToModelMapper
 */
internal val MapperFactory2 = { _: Scope, _: org.koin.core.parameter.ParametersHolder -> IapEntityToModelMapper() }
