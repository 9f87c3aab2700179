/*
 * Koin definition that creates a CollectionTypeToReceiverTypeMapper with no dependencies, ignoring
 * the scope and the passed parameters.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.mappers.CollectionTypeToReceiverTypeMapper
import org.koin.core.scope.Scope

internal val CollectionTypeToReceiverTypeMapperDefinition = fun Scope.(
    parameters: org.koin.core.parameter.ParametersHolder
): CollectionTypeToReceiverTypeMapper {
    return CollectionTypeToReceiverTypeMapper()
}
