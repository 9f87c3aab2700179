/*
 * Builds an AsyncCollectionsFlag whose only dependency is the unqualified ConfigCacheImpl from the
 * calling Koin scope, and it ignores the parameters passed in.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.domain.usecases.featureflags.AsyncCollectionsFlag
import org.koin.core.scope.Scope

object AsyncCollectionsFlagFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AsyncCollectionsFlag> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): AsyncCollectionsFlag {
        return AsyncCollectionsFlag(scope.get(
            ConfigCacheImpl::class,
            null,
            null
        ))
    }
}
