/*
 * Builds a MyListFlag from the ConfigCacheImpl and ConfigProvider held by the resolving Koin
 * scope, wired the same way as AgeRestrictionFlag.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.domain.usecases.featureflags.MyListFlag
import org.koin.core.scope.Scope

object MyListFlagFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, MyListFlag> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): MyListFlag {
        // The arguments follow the constructor order, with the cache first and then the provider.
        return MyListFlag(
            scope.get(ConfigCacheImpl::class, null, null),
            scope.get(ConfigProvider::class, null, null)
        )
    }
}
