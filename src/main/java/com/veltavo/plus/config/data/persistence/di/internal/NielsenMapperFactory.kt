package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.NielsenStored
import com.veltavo.plus.config.data.persistence.mappers.stored.NielsenMapper
import com.veltavo.plus.config.domain.models.Nielsen
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition factory mapping the Nielsen domain model to NielsenStored. Scope and params are
 * not used here.
 */
object NielsenMapperFactory :
    (Scope, ParametersHolder) -> Mapper<Nielsen, NielsenStored> {
    /**
     * Returns a new NielsenMapper on each call.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<Nielsen, NielsenStored> = NielsenMapper()
}
