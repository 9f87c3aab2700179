package com.veltavo.di

import com.veltavo.manifest.timeline.TimelineParser
import discovery.koin.core.parameter.a
import discovery.koin.core.scope.Scope

/**
 * Returns a new TimelineParser per call and reads no dependencies from the scope.
 */
object TimelineParserFactory : (Scope, a) -> TimelineParser {
    override fun invoke(scope: Scope, parameters: a): TimelineParser {
        return TimelineParser()
    }
}
