/*
 * Supplies the NielsenStored to Nielsen mapper as a Koin-style definition taking the resolving
 * Scope and a ParametersHolder.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.NielsenStored
import com.veltavo.plus.config.data.persistence.mappers.domain.NielsenMapper
import com.veltavo.plus.config.domain.models.Nielsen
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NielsenDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<NielsenStored, Nielsen>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<NielsenStored, Nielsen> {
        // Neither argument is read, and each invocation returns a new NielsenMapper with no
        // injected dependencies.
        return NielsenMapper()
    }
}
