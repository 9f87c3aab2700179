/*
 * Builds an SLabsDecisionMapper whose versionMapper is the VersionParser binding, which
 * VersionParserFactory creates without arguments. PlaceholderRepositoryFactory consumes this
 * mapper.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.mappers.SLabsDecisionMapper
import com.veltavo.luna.data.mappers.VersionParser
import org.koin.core.scope.Scope

internal object SLabsDecisionMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, SLabsDecisionMapper> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SLabsDecisionMapper = SLabsDecisionMapper(
        versionMapper = scope.get<VersionParser>()
    )
}
