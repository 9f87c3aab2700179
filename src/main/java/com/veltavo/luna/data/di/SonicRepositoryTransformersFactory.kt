/*
 * Resolves the factory types nested in SonicApiCallTransformer and LunaErrorTransformer and
 * bundles them as the first dependency that SonicRepositoryFactory requests.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.transformers.LunaErrorTransformer
import com.veltavo.luna.data.transformers.SonicApiCallTransformer
import com.veltavo.luna.data.transformers.SonicRepositoryTransformers
import org.koin.core.scope.Scope

/**
 * Groups the two transformer factories into one object, so repository code receives both through a
 * single dependency.
 */
internal object SonicRepositoryTransformersFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, SonicRepositoryTransformers> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SonicRepositoryTransformers {
        // Both lookups are unqualified and keyed by the nested factory classes, so each must be
        // registered under exactly that type or construction throws. The parameters are unused.
        return SonicRepositoryTransformers(
            sonicApiCallTransformerFactory = scope.get<SonicApiCallTransformer.SonicApiCallTransformerFactory>(),
            lunaErrorMapperTransformerFactory = scope.get<LunaErrorTransformer.LunaErrorTransformerFactory>()
        )
    }
}
