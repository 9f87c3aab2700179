/*
 * Builds a ResolverProviderFactory by resolving its four collaborators from a Koin scope.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.contentresolver.ResolverProviderFactory
import com.veltavo.luna.domain.usecases.ContentUseCase
import com.veltavo.luna.mappers.ErrorMapper
import com.veltavo.luna.mappers.PlaybackMapper
import com.veltavo.luna.utils.DeviceInfoProvider

/**
 * Implementing Function2 over Scope and ParametersHolder lets this object stand in for a Koin
 * definition lambda.
 */
internal class ContentResolverFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ResolverProviderFactory> {

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ResolverProviderFactory {
        // The parameters argument is unused; each dependency is fetched by class with no qualifier
        // or parameters, so Koin throws if one is not registered.
        return ResolverProviderFactory(
            resolverDelegate = scope.get(ContentUseCase::class, null, null),
            sonicErrorMapper = scope.get(ErrorMapper::class, null, null),
            sonicContentMapper = scope.get(PlaybackMapper::class, null, null),
            deviceInfoProvider = scope.get(DeviceInfoProvider::class, null, null),
        )
    }

    companion object {
        /**
         * The class holds no state, so one shared instance can serve every call.
         */
        val instance = ContentResolverFactory()
    }
}
