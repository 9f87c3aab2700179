/*
 * Provides the ComScoreStored to ComScore mapper in the form Koin expects for a definition: a
 * function of the resolving Scope and a ParametersHolder.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.ComScoreStored
import com.veltavo.plus.config.data.persistence.mappers.domain.ComScoreMapper
import com.veltavo.plus.config.domain.models.ComScore
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComScoreDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<ComScoreStored, ComScore>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<ComScoreStored, ComScore> {
        // No dependencies are looked up, and every invocation builds a new ComScoreMapper.
        return ComScoreMapper()
    }
}
