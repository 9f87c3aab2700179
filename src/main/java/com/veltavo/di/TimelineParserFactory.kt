/*
 * Supplies Koin with a new TimelineParser per call, needing nothing from the scope or the call
 * parameters.
 */
package com.veltavo.di

import com.veltavo.manifest.timeline.TimelineParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TimelineParserFactory : (Scope, ParametersHolder) -> TimelineParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimelineParser {
        return TimelineParser()
    }
}
