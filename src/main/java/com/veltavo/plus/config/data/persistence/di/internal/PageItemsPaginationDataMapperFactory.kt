/*
 * Creates the mapper that converts PageItemsPaginationData into PageItemsPaginationDataStored,
 * exposed as an object Koin can call with a scope and parameters.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.PageItemsPaginationDataStored
import com.veltavo.plus.config.data.persistence.mappers.stored.PageItemsPaginationDataMapper
import com.veltavo.plus.config.domain.models.PageItemsPaginationData
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PageItemsPaginationDataMapperFactory :
    (Scope, ParametersHolder) -> Mapper<PageItemsPaginationData, PageItemsPaginationDataStored> {
    /**
     * The mapper needs no dependencies, so both arguments are ignored and a new instance comes
     * back on every call.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<PageItemsPaginationData, PageItemsPaginationDataStored> =
        PageItemsPaginationDataMapper()
}
