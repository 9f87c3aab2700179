/*
 * Provides the Mapper from PageItemsPaginationDataStored to PageItemsPaginationDataEntity as a
 * PairBEntityMapper, shaped as a Koin definition over (Scope, ParametersHolder).
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.PageItemsPaginationDataStored
import com.veltavo.plus.config.data.persistence.entities.PageItemsPaginationDataEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.PairBEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [PageItemsPaginationDataStored] to
 * [PageItemsPaginationDataEntity] presented as koin definition.
 */
internal object PageItemsPaginationDataEntityMapperFactory
    : (Scope, ParametersHolder) -> Mapper<PageItemsPaginationDataStored, PageItemsPaginationDataEntity> {
    // The scope and parameters are part of the signature only; nothing is resolved from them.
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<PageItemsPaginationDataStored, PageItemsPaginationDataEntity> {
        // PairBEntityMapper takes no constructor arguments, so resolving this definition requires
        // no other definition to be registered.
        return PairBEntityMapper()
    }
}
