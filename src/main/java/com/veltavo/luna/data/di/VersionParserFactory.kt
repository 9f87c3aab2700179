/*
 * Creates a VersionParser with no arguments. SLabsDecisionMapperFactory resolves it from the scope
 * as the versionMapper.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.mappers.VersionParser
import org.koin.core.scope.Scope

internal object VersionParserFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, VersionParser> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): VersionParser = VersionParser()
}
