/*
 * Exposes the ComScore-to-ComScoreStored mapper as a stateless factory object with the Koin
 * definition shape.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.ComScoreStored
import com.veltavo.plus.config.data.persistence.mappers.stored.ComScoreMapper
import com.veltavo.plus.config.domain.models.ComScore
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComScoreMapperFactory :
    (Scope, ParametersHolder) -> Mapper<ComScore, ComScoreStored> {
    /**
     * Both arguments are ignored, and a new ComScoreMapper is created every time this runs.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<ComScore, ComScoreStored> = ComScoreMapper()
}
