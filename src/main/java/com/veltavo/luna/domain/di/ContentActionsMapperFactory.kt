/*
 * Binds ContentActionsMapper to DownloadRequirementsMapper. It receives the StringTagMapper
 * binding for download requirements and a function that reports whether downloads are enabled.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.mappers.ContentActionsMapper
import com.veltavo.luna.mappers.DownloadRequirementsMapper
import com.veltavo.luna.mappers.StringTagMapper

internal class ContentActionsMapperFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ContentActionsMapper> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ContentActionsMapper {
        // StringTagMapper is fetched once, here. The lambda captures scope, so the built mapper
        // keeps that scope reachable, and each check reflects isFeatureEnabled at call time, not
        // at construction.
        return DownloadRequirementsMapper(
            videoDownloadsRequirementsMapper = scope.get(StringTagMapper::class, null, null),
            // Resolved lazily from the scope each time the check runs
            areDownloadsEnabled = {
                val sonic: SonicRepository = scope.get(SonicRepository::class, null, null)
                sonic.isFeatureEnabled()
            },
        )
    }

    /**
     * Shared instance. The factory class holds no state.
     */
    companion object {
        val instance = ContentActionsMapperFactory()
    }
}
