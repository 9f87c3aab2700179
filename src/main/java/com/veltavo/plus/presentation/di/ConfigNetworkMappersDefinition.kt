/*
 * Supplies a Koin definition that builds ConfigNetworkMappers without any lookup, ignoring both
 * the scope and the parameter holder.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.common.config.data.repositories.network.mappers.ConfigNetworkMappers
import org.koin.core.scope.Scope

/**
 * Builds a new ConfigNetworkMappers on each call.
 */
internal val ConfigNetworkMappersDefinition = fun Scope.(
    parameters: org.koin.core.parameter.ParametersHolder
): ConfigNetworkMappers {
    return ConfigNetworkMappers()
}
