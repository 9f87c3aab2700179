/*
 * Supplies the mapper that converts PageItemsPaginationDataStored into PageItemsPaginationData. It
 * uses the Function2 shape Koin uses for definitions: the resolving Scope plus a ParametersHolder.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.PageItemsPaginationDataStored
import com.veltavo.plus.config.data.persistence.mappers.domain.PageItemsPaginationDataMapper
import com.veltavo.plus.config.domain.models.PageItemsPaginationData
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PageItemsPaginationDataDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<PageItemsPaginationDataStored, PageItemsPaginationData>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<PageItemsPaginationDataStored, PageItemsPaginationData> {
        // Both arguments are ignored, so this definition depends on nothing else in the scope.
        // Each call yields a new PageItemsPaginationDataMapper.
        return PageItemsPaginationDataMapper()
    }
}
