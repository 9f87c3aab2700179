package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.NielsenStored
import com.veltavo.plus.config.data.persistence.mappers.stored.NielsenMapper
import com.veltavo.plus.config.domain.models.Nielsen
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Koin definition factory mapping the Nielsen domain model to NielsenStored. Scope and params are
 * not used here.
 */
object NielsenMapperFactory :
    (Scope, a) -> Mapper<Nielsen, NielsenStored> {
    /**
     * Returns a new NielsenMapper on each call.
     */
    override fun invoke(scope: Scope, params: a): Mapper<Nielsen, NielsenStored> = NielsenMapper()
}
