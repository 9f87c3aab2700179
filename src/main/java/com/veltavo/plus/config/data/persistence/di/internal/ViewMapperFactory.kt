/*
 * Supplies a PageItemsPaginationEntityMapper for turning PageItemsPaginationDataEntity into
 * PageItemsPaginationDataStored through a definition-shaped function object.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.PageItemsPaginationDataStored
import com.veltavo.plus.config.data.persistence.entities.PageItemsPaginationDataEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.PageItemsPaginationEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewMapperFactory : Function2<Scope, ParametersHolder, Mapper<PageItemsPaginationDataEntity, PageItemsPaginationDataStored>> {
    /**
     * Resolves nothing from the scope, and a fresh mapper is created on every call. This is the
     * entity-to-stored type that the paginationMapper lookup in CompositeMapperFactory expects.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<PageItemsPaginationDataEntity, PageItemsPaginationDataStored> = PageItemsPaginationEntityMapper()
}
