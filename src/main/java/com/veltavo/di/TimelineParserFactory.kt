package com.veltavo.di

import com.veltavo.manifest.timeline.TimelineParser
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Returns a new TimelineParser per call and reads no dependencies from the scope.
 */
object TimelineParserFactory : (Scope, a) -> TimelineParser {
    override fun invoke(scope: Scope, parameters: a): TimelineParser {
        return TimelineParser()
    }
}
